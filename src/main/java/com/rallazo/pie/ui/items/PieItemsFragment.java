/*
 * Hosts the pie screen: a toolbar with a menu, a tab bar over a swipe-toggleable pager of level
 * pages, and an add button, all forwarding user actions to PieItemsViewModel. The destination flag
 * decides the mode. Points mode uses levels -1 and -2, with swiping off and the tab bar gone;
 * items mode uses levels 1 and 2, with both enabled. The destination and the level list are lazy
 * and computed on first read. Views are looked up through a cache that is emptied when the view is
 * destroyed. Both tab selection and state saving write the selected level to the view model.
 */
package com.rallazo.pie.ui.items;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.rallazo.autodispose.DisposableExtensions;
import com.rallazo.autodispose.ScopeProvider;
import com.rallazo.essentials.ui.base.BaseViewModelFragment;
import com.rallazo.essentials.ui.common.toolbar.ActionBarProvider;
import com.rallazo.essentials.util.ext.FabExtensions;
import com.rallazo.essentials.util.ext.LazyExtensions;
import com.rallazo.essentials.util.ext.TabLayoutExtensions;
import com.rallazo.pie.R;
import com.rallazo.pie.Res;
import com.rallazo.pie.ui.common.ToggleableViewPager;

import d.b.j_2;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PieItemsFragment extends BaseViewModelFragment<PieItemsViewModel> implements ActionBarProvider {

    /**
     * Property descriptors for the two lazy delegates: index 0 is destination and index 1 is
     * tabKeys. The getters below read them by those indexes.
     */
    static final KProperty[] delegatedProperties = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PieItemsFragment.class), "destination", "getDestination()Lcom/rallazo/pie/ui/items/PieItemsDestination;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PieItemsFragment.class), "tabKeys", "getTabKeys()Ljava/util/List;"))};
    /**
     * Maps view ids to looked-up views. It is created on the first lookup and cleared in
     * onDestroyView.
     */
    private HashMap viewCache;
    private final int layoutRes;
    private final Lazy destination;
    private final Lazy tabKeys;

    public PieItemsFragment() {
        layoutRes = R.layout.fragment_pie_items;
        destination = DestinationExtensions.destination(this);
        // Deferred so that the destination is read only when tabKeys is first used, not inside the
        // constructor.
        final class TabKeysInitializer extends Lambda implements Function0 {
            TabKeysInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return createTabKeys();
            }

            // points use the levels -1 and -2, items the levels 1 and 2
            public final List<PieItemsLevelDestination> createTabKeys() {
                if (PieItemsFragment.access$getDestination$p(PieItemsFragment.this).getUsePoints()) {
                    // downTo walks -1 then -2, so the first tab is level -1.
                    Iterable<Integer> levels = RangesKt.downTo(-1, -2);
                    Collection<PieItemsLevelDestination> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(levels, 10));
                    Iterator<Integer> iterator = levels.iterator();
                    while (iterator.hasNext()) {
                        int level = ((IntIterator) iterator).nextInt();
                        keys.add(new PieItemsLevelDestination(level));
                    }
                    return (List) keys;
                }
                // The range is inclusive and yields 1 then 2, giving two tabs in that order.
                Iterable<Integer> levels = new IntRange(1, 2);
                Collection<PieItemsLevelDestination> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(levels, 10));
                Iterator<Integer> iterator = levels.iterator();
                while (iterator.hasNext()) {
                    int level = ((IntIterator) iterator).nextInt();
                    keys.add(new PieItemsLevelDestination(level));
                }
                return (List) keys;
            }
        }
        tabKeys = LazyExtensions.createLazy(new TabKeysInitializer());
    }

    /**
     * Static bridges that let the inner callbacks reach the view model and the private lazy
     * getters.
     */
    public static final PieItemsViewModel access$getViewModel$p(PieItemsFragment fragment) {
        return fragment.obtainViewModel();
    }

    /**
     * Computes the destination on the first call and returns the same object after that.
     */
    private final PieItemsDestination getDestination3() {
        Lazy destination = this.destination;
        KProperty property = delegatedProperties[0];
        return (PieItemsDestination) destination.getValue();
    }

    private final List<PieItemsLevelDestination> getTabKeys2() {
        Lazy tabKeys = this.tabKeys;
        KProperty property = delegatedProperties[1];
        return (List) tabKeys.getValue();
    }

    public static final List access$getTabKeys$p(PieItemsFragment fragment) {
        return fragment.getTabKeys2();
    }

    public static final PieItemsDestination access$getDestination$p(PieItemsFragment fragment) {
        return fragment.getDestination3();
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findCachedViewById(Res.Id.toolbar);
    }

    @Override
    public void a(Bundle savedState) {
        super.a(savedState);
        // Each time a runs, this pushes the current destination to the view model after the base
        // class has done its own work.
        obtainViewModel().setDestination(getDestination3());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar) findCachedViewById(Res.Id.toolbar);
        // The menu is inflated on each view creation. Clicks are passed by item id to the view
        // model and are always reported as handled by returning true.
        toolbar.inflateMenu(R.menu.fragment_pie_items);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                PieItemsViewModel model = PieItemsFragment.access$getViewModel$p(PieItemsFragment.this);
                model.menuItemClicked(item.getItemId());
                return true;
            }
        });

        // The adapter and the tab callback share the tabKeys list. The callback assumes that tab
        // position i corresponds to tabKeys.get(i).
        PieItemsPagerAdapter adapter = new PieItemsPagerAdapter(this, getTabKeys2());
        ToggleableViewPager pager = (ToggleableViewPager) findCachedViewById(Res.Id.view_pager);
        // Once the adapter is set, swiping is turned off in points mode and the tab bar is
        // attached to the pager.
        pager.setAdapter(adapter);
        ((ToggleableViewPager) findCachedViewById(Res.Id.view_pager)).setSwipingAllowed(!getDestination3().getUsePoints());
        ((TabLayout) findCachedViewById(Res.Id.tab_layout))
                .setupWithViewPager((ToggleableViewPager) findCachedViewById(Res.Id.view_pager));

        TabLayout tabLayout = (TabLayout) findCachedViewById(Res.Id.tab_layout);
        final class TabSelectedCallback extends Lambda implements Function1 {
            TabSelectedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object tab) {
                invoke((TabLayout.Tab) tab);
                return Unit.INSTANCE;
            }

            public final void invoke(TabLayout.Tab tab) {
                // Resolves the tab position to its level. For example, position 1 maps to level 2
                // in items mode and to level -2 in points mode.
                PieItemsFragment.access$getViewModel$p(PieItemsFragment.this)
                        .setLevel(((PieItemsLevelDestination) PieItemsFragment.access$getTabKeys$p(PieItemsFragment.this).get(tab.getPosition())).getLevel());
            }
        }
        TabLayoutExtensions.doOnTabSelected(tabLayout, new TabSelectedCallback());

        TabLayout visibilityLayout = (TabLayout) findCachedViewById(Res.Id.tab_layout);
        // 0 and 8 are View.VISIBLE and View.GONE, so the tab bar is hidden only in points mode.
        visibilityLayout.setVisibility(!getDestination3().getUsePoints() ? 0 : 8);

        ((FloatingActionButton) findCachedViewById(Res.Id.fab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PieItemsFragment.access$getViewModel$p(PieItemsFragment.this).addClicked();
            }
        });

        // The view model's add-button visibility stream is given the Android main-thread scheduler
        // through a and consumed through d. Each value shows or hides the fab, and autoDispose
        // ties the subscription to the fragment scope.
        j_2<Boolean> addButtonVisibility = obtainViewModel().getAddButtonVisibility();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Disposable disposable = addButtonVisibility.a(mainThread).d(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean visible) {
                // Looks the fab up again for each value instead of capturing it, so the call goes
                // through the view cache.
                FloatingActionButton button = (FloatingActionButton) PieItemsFragment.this.findCachedViewById(Res.Id.fab);
                FabExtensions.setShouldShow(button, visible);
            }
        });
        DisposableExtensions.autoDispose(disposable, (ScopeProvider) getScope());
    }

    @Override
    public void clearViewCache() {
        // The null check covers calls made before any lookup has created the map.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final PieItemsViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    public int getScreenLabelRes() {
        PieItemsDestination dest = this.getDestination3();
        // Both the label and the screen name follow the destination flag.
        return dest.getUsePoints() ? R.string.screen_label_pie_points : R.string.screen_label_pie_items;
    }

    @Override
    public View findCachedViewById(int id) {
        // Lookup order is the cached view first, otherwise a search under the fragment's root view
        // whose result is then cached. When there is no root view it returns null and caches
        // nothing.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null from findViewById is stored as well, but a stored null counts as a miss and
            // is looked up again next time.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public void k(Bundle outState) {
        super.k(outState);
        PieItemsViewModel model = obtainViewModel();
        List<PieItemsLevelDestination> keys = getTabKeys2();
        TabLayout tabLayout = (TabLayout) findCachedViewById(Res.Id.tab_layout);
        // Stores the selected tab's level on the view model while state is saved. Without a view
        // (the fragment on the back stack) the level set by the last tab selection stays.
        if (tabLayout != null) {
            model.setLevel(keys.get(tabLayout.getSelectedTabPosition()).getLevel());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base call so that later lookups never return views from
        // the destroyed hierarchy.
        this.clearViewCache();
    }

    @Override
    @SuppressLint({"PrivateResource"})
    public void setupActionBar() {
        // Delegates to the ActionBarProvider default implementation.
        ActionBarProvider.DefaultImpls.setupActionBar(this);
    }

    @Override
    public String getScreenName() {
        PieItemsDestination dest = this.getDestination3();
        return dest.getUsePoints() ? "pie_points" : "pie_items";
    }
}
