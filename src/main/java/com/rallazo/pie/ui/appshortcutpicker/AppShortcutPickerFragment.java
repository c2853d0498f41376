/*
 * Shows a scrolling list of app shortcuts that comes from the view model, with a progress bar
 * visible until a list arrives. On create, the view model gets a host built from this fragment. On
 * view creation, the list gets a linear layout and an Epoxy controller that turns each shortcut
 * into a row model bound to the view model, and a main-thread subscription to the view model's
 * list is set up. Each emitted list hides the progress bar and replaces the controller's data.
 * View lookups go through a per-id cache that is emptied when the view is destroyed.
 */
package com.rallazo.pie.ui.appshortcutpicker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.TypedEpoxyController;
import com.rallazo.autodispose.AutoDispose;
import com.rallazo.autodispose.ScopeProvider;
import com.rallazo.essentials.ui.base.BaseViewModelFragment;
import com.rallazo.essentials.ui.common.injection.Injectable;
import com.rallazo.essentials.util.ext.EpoxyExt;
import com.rallazo.pie.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class AppShortcutPickerFragment extends BaseViewModelFragment<AppShortcutPickerViewModel> implements Injectable {
    /**
     * Static accessor that lets the row-building lambda reach the view model by passing in the
     * fragment.
     */
    public static final AppShortcutPickerViewModel access$getViewModel$p(AppShortcutPickerFragment $this) {
        return (AppShortcutPickerViewModel) $this.getViewModel();
    }

    private final int layoutRes;

    /**
     * Maps view ids to views that have been looked up. It is created on the first lookup and
     * emptied in onDestroyView, so views from a destroyed layout are not handed out again.
     */
    private HashMap viewCache;
    private final int titleRes;

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findViewByIdCached(R.id.toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host is set right after the base onCreate and before any view exists, so it is in
        // place before onViewCreated subscribes to the list.
        super.onCreate(savedInstanceState);
        ((AppShortcutPickerViewModel) getViewModel()).setHost(AppShortcutPickerHelper.create(this));
    }

    @Override
    @SuppressLint({"PrivateResource"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ProgressBar progressBar = (ProgressBar) findViewByIdCached(R.id.progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_bar");
        // 0 is View.VISIBLE, so the bar shows from view creation until the first list is
        // delivered.
        progressBar.setVisibility(0);
        FastScrollRecyclerView list = (FastScrollRecyclerView) findViewByIdCached(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        list.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(getContext()));
        // Builds one model per app shortcut, keyed by the app and the shortcut
        TypedEpoxyController controller = EpoxyExt.buildController((Function2<EpoxyController, AppShortcut, Unit>) (receiver, appShortcut) -> {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            Intrinsics.checkParameterIsNotNull(appShortcut, "it");
            AppShortcutModel_ model = new AppShortcutModel_();
            AppShortcutModelBuilder builder = (AppShortcutModelBuilder) model;
            builder.id((CharSequence) (appShortcut.getApp().getPackageName() + appShortcut.getShortcut().getId()));
            builder.appShortcut(appShortcut);
            // Every row receives the same view model instance along with its own shortcut.
            builder.viewModel(access$getViewModel$p(this));
            model.addTo(receiver);
            return Unit.INSTANCE;
        });
        // The list is fetched again through the cache, which returns the same view that was stored
        // a few lines above.
        list = (FastScrollRecyclerView) findViewByIdCached(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        list.setAdapter((RecyclerView.Adapter) controller.getAdapter());
        Observable<List<AppShortcut>> apps = ((AppShortcutPickerViewModel) getViewModel()).getApps();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Intrinsics.checkExpressionValueIsNotNull(mainThread, "AndroidSchedulers.mainThread()");
        // Items are delivered on the main thread because the callback changes a view and feeds the
        // Epoxy controller.
        Disposable disposable = apps.observeOn(mainThread).subscribe(new Consumer<List<AppShortcut>>() {
            @Override
            public void accept(List<AppShortcut> items) {
                ProgressBar loadingBar = (ProgressBar) AppShortcutPickerFragment.this.findViewByIdCached(R.id.progress_bar);
                Intrinsics.checkExpressionValueIsNotNull(loadingBar, "progress_bar");
                // 8 is View.GONE. The bar is hidden on every emission, and an empty list simply
                // leaves no rows.
                loadingBar.setVisibility(8);
                controller.setData(items);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "viewModel.apps\n         …setData(it)\n            }");
        // The subscription is handed to AutoDispose with this fragment's scope provider, and that
        // scope decides when it is disposed.
        AutoDispose.autoDispose(disposable, (ScopeProvider) getScopeProvider());
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getTitleRes() {
        return this.titleRes;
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
            // Before the view exists, or after it is gone, the lookup returns null and nothing is
            // cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // If the id is absent, null is stored, and the next call treats it as a miss and
            // searches the view again.
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the base teardown means the next view's lookups start fresh
        // instead of returning views of the old layout.
        clearViewCache();
    }

    @Override
    @SuppressLint({"PrivateResource"})
    public void inject() {
        Injectable.DefaultImpls.inject(this);
    }

    public AppShortcutPickerFragment() {
        // The layout and title resources are fixed here and returned unchanged by getLayoutRes and
        // getTitleRes.
        this.layoutRes = R.layout.fragment_list;
        this.titleRes = R.string.screen_label_app_shortcut_picker;
    }
}
