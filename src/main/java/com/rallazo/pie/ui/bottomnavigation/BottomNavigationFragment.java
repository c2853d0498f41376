/*
 * Hosts a bottom bar and a child container, and replaces the container's content with the
 * destination that matches the tapped item. A lazily built router drives a FragmentNavigator over
 * the child fragment manager. The router's holder is kept in a TravelerStore view model scoped to
 * this fragment, and the navigator is started against this fragment's lifecycle. Once the activity
 * is created, the bar's listener is installed and, if the container is empty, the home destination
 * is shown. View lookups are cached per id until the view is destroyed.
 */
package com.rallazo.pie.ui.bottomnavigation;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.rallazo.essentials.ui.base.BaseFragment;
import com.rallazo.essentials.ui.traveler.TravelerStore;
import com.rallazo.essentials.ui.traveler.navigator.FragmentNavigator;
import com.rallazo.essentials.ui.traveler.navigator.FragmentNavigatorOptions;
import com.rallazo.essentials.util.cache.ViewCache;
import com.rallazo.essentials.util.ext.LazyExt;
import com.rallazo.essentials.util.ext.MenuExt;
import com.rallazo.pie.R;
import com.rallazo.pie.ui.colors.PieColorsDestination;
import com.rallazo.pie.ui.home.HomeDestination;
import com.rallazo.pie.ui.items.PieItemsDestination;
import com.rallazo.traveler.Navigator;
import com.rallazo.traveler.Router;
import com.rallazo.traveler.RouterHolder;
import com.rallazo.traveler.lifecycleobserver.NavigatorLifecycleObserver;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class BottomNavigationFragment extends BaseFragment implements ViewCache.Holder {
    /**
     * Reflective descriptor of the lazily delegated router property. getBottomNavRouter reads it,
     * but the router value itself comes only from the lazy delegate.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BottomNavigationFragment.class), "bottomNavRouter", "getBottomNavRouter()Lcom/rallazo/traveler/Router;"))};
    public static final Router access$getBottomNavRouter$p(BottomNavigationFragment $this) {
        return $this.getBottomNavRouter();
    }

    private final int layoutRes = R.layout.fragment_bottom_navigation;
    /**
     * Maps view ids to looked-up views. It is created on the first lookup and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;

    // Router of the child container, attached to this fragment's lifecycle on first use
    private final Lazy bottomNavRouter$delegate = LazyExt.lazy((Function0<Router>) () -> {
        FragmentNavigatorOptions.Mode mode = FragmentNavigatorOptions.Mode.DETACH;
        ViewModelStoreOwner owner = this;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        // The navigator works on the child fragment manager and the bottom_navigation_container
        // id, so destinations replace one another only inside this fragment's container.
        FragmentNavigator navigator = new FragmentNavigator(childFragmentManager, R.id.bottom_navigation_container, mode, true);
        // Because the store is a view model owned by this fragment, it outlives configuration
        // changes, while the navigator built above is rebuilt with each new fragment instance.
        ViewModel viewModel = new ViewModelProvider(owner, (ViewModelProvider.Factory) new ViewModelProvider.NewInstanceFactory()).get(TravelerStore.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this, \u2026Factory())[T::class.java]");
        RouterHolder<Router> holder = ((TravelerStore) viewModel).getRouterHolder(R.id.bottom_navigation_container);
        // Connects the new navigator to the holder's navigator holder for this fragment's
        // lifecycle. The router returned next is what the rest of the fragment uses to navigate.
        NavigatorLifecycleObserver.Companion.start((LifecycleOwner) owner, (Navigator) navigator, holder.getNavigatorHolder());
        return holder.getRouter();
    });

    /**
     * The first call runs the lazy initializer above, and every later call returns that same
     * router.
     */
    private final Router getBottomNavRouter() {
        Lazy lazy = this.bottomNavRouter$delegate;
        KProperty kProperty = delegatedProperties[0];
        return (Router) lazy.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Caches view lookups until the view is destroyed
    @Override
    public View findViewByIdCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after the view has been created, so findViewByIdCached can already find the bar
        // inside the inflated layout.
        super.onActivityCreated(savedInstanceState);
        ((BottomNavigationView) findViewByIdCached(R.id.bottom_bar)).setOnNavigationItemSelectedListener((BottomNavigationView.OnNavigationItemSelectedListener) new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                BottomNavigationView bottomBar = (BottomNavigationView) BottomNavigationFragment.this.findViewByIdCached(R.id.bottom_bar);
                Intrinsics.checkExpressionValueIsNotNull(bottomBar, "bottom_bar");
                Menu menu = bottomBar.getMenu();
                Intrinsics.checkExpressionValueIsNotNull(menu, "bottom_bar.menu");
                Object destination;
                // The position of the selected item picks the destination
                switch (CollectionsKt.indexOf(MenuExt.getItems(menu), it)) {
                    case 0:
                        destination = HomeDestination.INSTANCE;
                        break;
                    case 1:
                        destination = PieColorsDestination.INSTANCE;
                        break;
                    // Items 2 and 3 both open the items screen and differ only in the boolean
                    // passed to PieItemsDestination.
                    case 2:
                        destination = new PieItemsDestination(false);
                        break;
                    case 3:
                        destination = new PieItemsDestination(true);
                        break;
                    default:
                        // An item that is not in the menu gives index -1, and a menu with more
                        // than four items gives an index above 3; both cases end in this
                        // exception.
                        throw new IllegalStateException();
                }
                // In replaceTo$default, mask 2 sets the bit for the second argument, so the null
                // passed there is replaced by that parameter's default value.
                Router.replaceTo$default(BottomNavigationFragment.access$getBottomNavRouter$p(BottomNavigationFragment.this), destination, null, 2, null);
                // Returning true tells the bottom bar to show the tapped item as selected.
                return true;
            }
        });
        // The home destination goes only into an empty container, so a child fragment that was
        // restored, for example after recreation, is not replaced.
        if (getChildFragmentManager().findFragmentById(R.id.bottom_navigation_container) == null) {
            Router.replaceTo$default(getBottomNavRouter(), HomeDestination.INSTANCE, null, 2, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the base teardown drops the views of the destroyed layout, so
        // the next view's lookups start fresh.
        clearViewCache();
    }
}
