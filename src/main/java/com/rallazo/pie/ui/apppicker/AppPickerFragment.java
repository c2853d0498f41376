/*
 * Shows a list of AppInfo entries, one Epoxy row per app keyed by package name, fed by the view
 * model's app list. onViewCreated shows the progress bar, sets a linear layout manager, builds a
 * list controller and subscribes to getApps(). Each emitted list hides the progress bar, shows the
 * empty label only when the list is empty, and hands the list to the controller. The subscription
 * is tied to the fragment's scope provider through AutoDispose, and view lookups go through a
 * per-id cache that clearViews empties.
 */
package com.rallazo.pie.ui.apppicker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.TypedEpoxyController;
import com.rallazo.autodispose.AutoDispose;
import com.rallazo.autodispose.ScopeProvider;
import com.rallazo.essentials.data.app.AppInfo;
import com.rallazo.essentials.ui.base.BaseViewModelFragment;
import com.rallazo.essentials.ui.common.injection.Injectable;
import com.rallazo.essentials.util.ext.EpoxyExt;
import com.rallazo.pie.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.HashMap;
import java.util.List;

public final class AppPickerFragment extends BaseViewModelFragment<AppPickerViewModel>
        implements Injectable {

    // views looked up by id, kept until clearViews() is called
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_list;
    }

    @Override
    public int getTitleRes() {
        return R.string.screen_label_app_picker;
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

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The progress bar stays visible until the first app list arrives, and the consumer below
        // hides it.
        progressBar.setVisibility(View.VISIBLE);

        final FastScrollRecyclerView listView = (FastScrollRecyclerView) findViewById(R.id.list);

        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(requireContext());

        listView.setLayoutManager(layoutManager);

        // The callback turns one AppInfo into one AppModel_ keyed by package name. Two entries
        // with the same package name would therefore give duplicate Epoxy ids.
        final TypedEpoxyController controller = EpoxyExt.buildListController(
                listView,
                new Function2<EpoxyController, AppInfo, Unit>() {
                    @Override
                    public Unit invoke(final EpoxyController receiver,
                                       final AppInfo it) {
                        new AppModel_()
                                .id(it.getPackageName())
                                .app(it)
                                .viewModel(getViewModel())
                                .addTo(receiver);
                        return Unit.INSTANCE;
                    }
                });

        final Disposable disposable = getViewModel()
                .getApps()
                .a(AndroidSchedulers.mainThread())
                .d(new Consumer<List<AppInfo>>() {
                    @Override
                    public void accept(final List<AppInfo> it) {
                        // Views are fetched through the cache on each emission. An empty list
                        // shows the empty label, and a list of three apps hides it. The controller
                        // gets the list in both cases.
                        final ProgressBar progressBar1 = (ProgressBar) findViewById(R.id.progress_bar);
                        progressBar1.setVisibility(View.GONE);
                        final TextView emptyView = (TextView) findViewById(R.id.empty);
                        emptyView.setVisibility(it.isEmpty() ?
                                View.VISIBLE : View.GONE);
                        controller.setData(it);
                    }
                });

        // The subscription is disposed along with this fragment's scope provider.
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
    public View findViewById(final int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // On a miss, the root view is searched and the result is stored. A null result reads back
        // as a miss, so the next call searches again. Returns null while the fragment has no view.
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

    /**
     * Detaches the adapter while the cached list view can still be reached, then runs the base l()
     * and empties the cache, so views from the old layout are not returned later.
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
