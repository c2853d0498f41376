/*
 * Shows pie colors as a list of group headers, each followed by its color items, using one column
 * normally and two when the display is rotated 90 or 270 degrees. onViewCreated wires the toolbar
 * menu, the list's grid layout manager and an Epoxy controller, then subscribes to the view
 * model's color state on the main thread and passes each state to the controller through
 * DataConsumer, which rebuilds the models. Toolbar menu clicks and floating button clicks are
 * forwarded to the view model, and the button's visibility is recomputed on every scroll. Views
 * are fetched through a lazily built id-to-view cache that l() empties after detaching the list's
 * adapter.
 */
package com.rallazo.pie.ui.colors;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.airbnb.epoxy.TypedEpoxyController;
import com.rallazo.autodispose.DisposableExtKt;
import com.rallazo.essentials.ui.base.BaseViewModelFragment;
import com.rallazo.essentials.ui.common.toolbar.ToolbarTrait;
import com.rallazo.essentials.util.ext.EpoxyExtKt;
import com.rallazo.essentials.util.ext.RecyclerViewExtKt;
import com.rallazo.essentials.util.ext.ViewExtKt;
import com.rallazo.pie.R;
import com.rallazo.pie.data.colors.PieColorsStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.HashMap;
import java.util.Objects;

public final class PieColorsFragment extends BaseViewModelFragment<PieColorsViewModel> implements ToolbarTrait {
    /**
     * Maps view ids to found views; stays null until the first lookup.
     */
    private HashMap _$_findViewCache;
    public PieColorsStore pieColorsStore;
    private final int layoutRes;
    private final int titleRes;

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) _$_findCachedViewById(R.id.toolbar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        toolbar.a(R.menu.fragment_pie_colors);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                // Every menu item id is forwarded, and returning true marks the click as handled.
                getViewModel().menuItemClicked(it.getItemId());
                return true;
            }
        });
        // two columns while the display is rotated to landscape
        int rotation = ContextCompat.getSystemService(requireContext(), WindowManager.class)
                .getDefaultDisplay().getRotation();
        // Orientation 1 is vertical and reverse layout is off; for example ROTATION_90 gives 2
        // spans and ROTATION_0 gives 1.
        final GridLayoutManager layoutManager = new GridLayoutManager(requireContext(),
                rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? 2 : 1, 1, false);
        ((RecyclerView) _$_findCachedViewById(R.id.list)).setLayoutManager(layoutManager);
        TypedEpoxyController controller = EpoxyExtKt.typedEpoxyController(
                (RecyclerView) _$_findCachedViewById(R.id.list),
                new Function2<TypedEpoxyController<PieColorsState>, PieColorsState, Unit>() {
                    @Override
                    public Unit invoke(TypedEpoxyController<PieColorsState> epoxyController, PieColorsState data) {
                        // Each group adds one header followed by its colors, so the list order
                        // follows the order of groups and colors in the state.
                        for (PieColorGroup group : data.getGroups()) {
                            PieColorHeaderModel_ headerModel = new PieColorHeaderModel_();
                            PieColorHeaderModelBuilder headerBuilder = headerModel;
                            // Prefixing with "header_" keeps header ids apart from color ids, e.g.
                            // a group titled "Warm" gets "header_Warm".
                            headerBuilder.id("header_" + group.getTitle());
                            headerBuilder.title(group.getTitle());
                            headerModel.addTo(epoxyController);
                            for (PieColor color : group.getColors()) {
                                PieColorModel_ colorModel = new PieColorModel_();
                                PieColorModelBuilder colorBuilder = colorModel;
                                colorBuilder.id(color.getKey());
                                colorBuilder.color(color);
                                // Objects.equals tolerates a null selected key, in which case no
                                // color with a non-null key is marked selected.
                                colorBuilder.selected(Objects.equals(color.getKey(), data.getSelectedKey()));
                                colorBuilder.pieColorsStore(getPieColorsStore());
                                colorBuilder.viewModel(getViewModel());
                                colorModel.addTo(epoxyController);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
        // The rotation is read again so the controller's span count matches the layout manager's;
        // the span size lookup below relies on both agreeing.
        int rotationForSpans = ContextCompat.getSystemService(requireContext(), WindowManager.class)
                .getDefaultDisplay().getRotation();
        controller.setSpanCount(
                rotationForSpans == Surface.ROTATION_90 || rotationForSpans == Surface.ROTATION_270 ? 2 : 1);
        // Lets each Epoxy model decide how many of the grid's spans it occupies.
        layoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        RecyclerViewExtKt.doOnScrolled((RecyclerView) _$_findCachedViewById(R.id.list),
                new Function3<RecyclerView, Integer, Integer, Unit>() {
                    @Override
                    public Unit invoke(RecyclerView recyclerView, Integer dx, Integer dy) {
                        ViewExtKt.setVisible((FloatingActionButton) _$_findCachedViewById(R.id.fab),
                                layoutManager.q() == 0);
                        return Unit.INSTANCE;
                    }
                });
        ((FloatingActionButton) _$_findCachedViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getViewModel().fabClicked();
            }
        });
        // The subscription is tied to the fragment's scope provider so it is disposed with that
        // scope instead of outliving the view.
        Disposable disposable = getViewModel().getColors().a(AndroidSchedulers.mainThread()).d(new DataConsumer(controller));
        DisposableExtKt.autoDispose(disposable, getScopeProvider());
    }

    @Override
    public void clearViewCache() {
        // The cache may never have been created if no view was looked up.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public final PieColorsStore getPieColorsStore() {
        return this.pieColorsStore;
    }

    @Override
    public int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The cache is created lazily on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A missing entry or a stored null both count as a miss, so a view that was not found is
        // looked up again next time.
        if (view == null) {
            View E = E();
            // Without a root view nothing is cached, so a later call can retry once the view
            // exists.
            if (E == null) {
                return null;
            }
            view = E.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public void l() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.list);
        // The adapter is detached while the list is still reachable through the cache; the cache
        // is emptied only after super.l(), so later lookups query views afresh rather than return
        // old ones.
        recyclerView.setAdapter(null);
        super.l();
        clearViewCache();
    }

    @Override
    @SuppressLint({"PrivateResource"})
    public void inject() {
        // Injection is handled entirely by ToolbarTrait's default implementation.
        ToolbarTrait.DefaultImpls.inject(this);
    }

    public PieColorsFragment() {
        // These fixed resources are what getLayoutRes and getTitleRes report to the base fragment
        // and the toolbar trait.
        this.layoutRes = R.layout.fragment_pie_colors;
        this.titleRes = R.string.screen_label_pie_colors;
    }
}
