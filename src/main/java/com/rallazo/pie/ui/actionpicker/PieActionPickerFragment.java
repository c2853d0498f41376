/*
 * Shows a list of actions grouped under category headers, built by an Epoxy typed controller from
 * the category lists that the view model emits. onViewCreated gives the list a sticky-header
 * layout manager, builds the controller and subscribes to the categories, tying the subscription
 * to the fragment's scope provider through AutoDispose. The fragment is also the sticky-header
 * listener: isStickyHeader marks category rows as headers by their view type, and the attach and
 * detach callbacks raise and drop a header's elevation. Views are looked up through a per-id cache
 * that clearViews empties.
 */
package com.rallazo.pie.ui.actionpicker;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.airbnb.epoxy.TypedEpoxyController;
import com.rallazo.autodispose.AutoDispose;
import com.rallazo.autodispose.ScopeProvider;
import com.rallazo.essentials.ui.base.BaseViewModelFragment;
import com.rallazo.essentials.ui.common.injection.Injectable;
import com.rallazo.essentials.util.ext.EpoxyExt;
import com.rallazo.pie.R;
import com.rallazo.pie.data.action.Action;
import com.rallazo.stickyheaders.StickyHeadersLayoutManager;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.HashMap;
import java.util.List;

public final class PieActionPickerFragment extends BaseViewModelFragment<PieActionPickerViewModel>
        implements Injectable, StickyHeadersLayoutManager.StickyHeaderListener {

    // views looked up by id, kept until clearViews() is called
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_list;
    }

    @Override
    public int getTitleRes() {
        return R.string.screen_label_action_picker;
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    public void a(final Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Passes the view model the destination that ViewModelBinder resolves for this fragment,
        // after the base class has run its own a().
        getViewModel().setDestination(ViewModelBinder.getDestination(this));
    }

    @Override
    @SuppressLint("PrivateResource")
    public void onViewCreated(
            final View view,
            final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FastScrollRecyclerView listView = (FastScrollRecyclerView) findViewById(R.id.list);

        final StickyHeadersLayoutManager layoutManager =
                new StickyHeadersLayoutManager(requireContext());

        // Registering this fragment routes the layout manager's isStickyHeader queries and
        // attach/detach callbacks to the methods below.
        layoutManager.setStickyHeaderListener(this);

        listView.setLayoutManager(layoutManager);

        // Each data update rebuilds the whole model list: for every category, a header model keyed
        // by its title, then one model per action keyed by the action key. For example, categories
        // A{x, y} and B{z} give rows A, x, y, B, z. Epoxy ids must be unique across the list, so
        // two categories with the same title, or two actions with the same key anywhere in the
        // list, would produce duplicate ids.
        final TypedEpoxyController controller = EpoxyExt.buildTypedController(
                listView,
                new Function2<TypedEpoxyController<List<ActionCategory>>, List<ActionCategory>, Unit>() {
                    @Override
                    public Unit invoke(final TypedEpoxyController<List<ActionCategory>> receiver,
                                       final List<ActionCategory> data) {
                        for (final ActionCategory category : data) {
                            new CategoryModel_()
                                    .id(category.getTitle())
                                    .title(category.getTitle())
                                    .addTo(receiver);

                            for (final Action action : category.getActions()) {
                                new ActionModel_()
                                        .id(action.getKey())
                                        .action(action)
                                        .viewModel(getViewModel())
                                        .addTo(receiver);
                            }
                        }

                        return Unit.INSTANCE;
                    }
                });

        // Each category list the view model emits replaces the controller's data. The subscription
        // is handed to AutoDispose with this fragment's scope provider, so it is disposed with
        // that scope.
        final Disposable disposable = getViewModel()
                .getCategories()
                .a(AndroidSchedulers.mainThread())
                .d(new Consumer<List<ActionCategory>>() {
                    @Override
                    public void accept(final List<ActionCategory> it) {
                        controller.setData(it);
                    }
                });

        AutoDispose.disposeWith(disposable, (ScopeProvider) getScopeProvider());
    }

    @Override
    public void clearViews() {
        // The cache is null until the first findViewById call, so clearing before any lookup does
        // nothing.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onStickyHeaderAttached(final View stickyHeader) {
        // Animates a pinned header up to 4dp of elevation, using the system display density. On a
        // density-2 screen that is 4 × 2.0 = 8 px.
        stickyHeader.animate().translationZ(
                4 * Resources.getSystem().getDisplayMetrics().density).start();
    }

    @Override
    public void onStickyHeaderDetached(final View stickyHeader) {
        // Resets the elevation at once, without animation, so a header that leaves the pinned
        // position lies flat again.
        stickyHeader.setTranslationZ(0f);
    }

    @Override
    public View findViewById(final int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // On a miss, the root view is searched and the result is stored. A null result is stored
        // too, but it reads back as a miss, so the next call searches again. Returns null while
        // the fragment has no view, and nothing is cached in that case.
        if (view == null) {
            final View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public boolean isStickyHeader(final int position) {
        final FastScrollRecyclerView listView = (FastScrollRecyclerView) findViewById(R.id.list);
        // Rows whose Epoxy view type equals the category item layout id count as headers. With no
        // adapter set, for example after l() clears it, no position is a header.
        return listView.getAdapter() != null &&
                listView.getAdapter()
                        .getItemViewType(position) == R.layout.item_pie_action_category;
    }

    /**
     * Detaches the adapter first, while the cached list view can still be reached. Then it runs
     * the base l() and empties the cache, so later lookups do not return views from the old
     * layout.
     */
    @Override
    public void l() {
        ((FastScrollRecyclerView) findViewById(R.id.list))
                .setAdapter(null);

        super.l();
        clearViews();
    }

    @Override
    @SuppressLint("PrivateResource")
    public void inject() {
        Injectable.DefaultImpls.inject(this);
    }
}
