/*
 * Shows the notification blacklist screen: a toolbar with a menu and a fast-scrolling list of
 * items, each tied to an app, or a progress bar while data loads. onViewCreated sends toolbar
 * clicks to the view model and builds an Epoxy controller that turns each
 * NotificationBlacklistItem into a row model. It then subscribes to the view model's state stream
 * on the main thread and ties that subscription to the fragment's scope provider. Views are found
 * through a per-fragment cache that onDestroyView empties, so a recreated view never gets stale
 * references.
 */
package com.rallazo.pie.ui.notificationblacklist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.TypedEpoxyController;
import com.rallazo.autodispose.AutoDispose;
import com.rallazo.autodispose.ScopeProvider;
import com.rallazo.essentials.ui.base.BaseViewModelFragment;
import com.rallazo.essentials.ui.common.toolbar.ToolbarScreen;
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

public final class NotificationBlacklistFragment extends BaseViewModelFragment<NotificationBlacklistViewModel> implements ToolbarScreen {

  /**
   * Layout inflated for this screen; the constructor fixes it to fragment_list.
   */
  private final int layoutRes;
  /**
   * String resource for the screen label, which getLabelRes reports.
   */
  private final int labelRes;
  /**
   * Maps view ids to found views; it is created on the first lookup and emptied by clearViewCache.
   */
  private HashMap viewCache;

  // Looks up views of the fragment's layout and caches them by id
  @Override
  public View findViewById(int viewId) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // A cache miss, or a cached null, falls through to a fresh search of the root view.
    View view = (View)this.viewCache.get(viewId);
    if(view == null) {
      View rootView = this.getView();
      // Before the view exists or after it is gone there is nothing to search, so null is returned
      // and nothing is cached.
      if(rootView == null) {
        return null;
      }

      view = rootView.findViewById(viewId);
      // Stores the result even when nothing was found; a null entry is searched again on the next
      // call because get returns null for it.
      this.viewCache.put(viewId, view);
    }

    return view;

  }

  /**
   * Drops every cached view so that lookups after the view is recreated search the new hierarchy.
   */
  @Override
  public void clearViewCache() {
    if(this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  @Override
  protected int getLayoutRes() {
    return this.layoutRes;

  }

  @Override
  public int getLabelRes() {
    return this.labelRes;

  }

  @Override
  @SuppressLint(
    "PrivateResource"
)
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Adds this screen's menu to the toolbar from the shared layout.
    Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
    toolbar.inflateMenu(R.menu.fragment_notification_blacklist);
    toolbar.setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener)(new Toolbar.OnMenuItemClickListener() {
      @Override
      public final boolean onMenuItemClick(MenuItem it) {
        NotificationBlacklistViewModel viewModel = NotificationBlacklistFragment.this.getViewModel();
        viewModel.onMenuItemClicked(it.getItemId());
        // Every menu click is passed to the view model by item id and reported as handled.
        return true;
      }
    }));
    FastScrollRecyclerView list = (FastScrollRecyclerView)this.findViewById(R.id.list);
    list.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.k_())));
    // Looks the list up again after the layout manager is set; the cache returns the same view.
    list = (FastScrollRecyclerView)this.findViewById(R.id.list);
    // The controller rebuilds rows from the items passed to setData; the state consumer below
    // captures this reference.
    final TypedEpoxyController buildModels = EpoxyExt.typedEpoxyController((RecyclerView)list, (Function2)(new Function2() {
      public Object invoke(Object controller, Object item) {
        this.buildModels((EpoxyController)controller, (NotificationBlacklistItem)item);
        return Unit.INSTANCE;
      }

      public final void buildModels(EpoxyController controller,
      NotificationBlacklistItem it)
      {
        NotificationBlacklistModel_ model = new NotificationBlacklistModel_();
        NotificationBlacklistModelBuilder builder = (NotificationBlacklistModelBuilder)model;
        // The row id joins app name and package name, so name Mail with package org.mail gives
        // Mailorg.mail, and the same name in two packages still gets distinct ids.
        builder.id((CharSequence)(it.getApp().getAppName() + it.getApp().getPackageName()));
        builder.item(it);
        // Each row model gets the view model as well as its item.
        builder.viewModel(NotificationBlacklistFragment.this.getViewModel());
        model.addTo(controller);
      }
    }));
    Observable<NotificationBlacklistState> state = ((NotificationBlacklistViewModel)this.getViewModel()).getState();
    // Shows the progress bar while loading, otherwise the list with its items
    Consumer<NotificationBlacklistState> consumer = new Consumer<NotificationBlacklistState>() {
      @Override
      public final void accept(NotificationBlacklistState it) {
        // Loading is a singleton compared with equals; visibility 0 is VISIBLE and 8 is GONE, so
        // the progress bar shows and the list hides.
        if(Intrinsics.areEqual(it, NotificationBlacklistState.Loading.INSTANCE)) {
          ProgressBar progressBar = (ProgressBar)NotificationBlacklistFragment.this.findViewById(R.id.progress_bar);
          ((View)progressBar).setVisibility(0);
          FastScrollRecyclerView stateList = (FastScrollRecyclerView)NotificationBlacklistFragment.this.findViewById(R.id.list);
          ((View)stateList).setVisibility(8);
        } else if(it instanceof NotificationBlacklistState.Success) {
          ProgressBar progressBar = (ProgressBar)NotificationBlacklistFragment.this.findViewById(R.id.progress_bar);
          ((View)progressBar).setVisibility(8);
          FastScrollRecyclerView stateList = (FastScrollRecyclerView)NotificationBlacklistFragment.this.findViewById(R.id.list);
          ((View)stateList).setVisibility(0);
          // Setting the items makes the controller rebuild the rows; states other than Loading and
          // Success leave the views unchanged.
          buildModels.setData(((NotificationBlacklistState.Success)it).getItems());
        }

      }
    };
    // State updates are delivered on the main thread, where views may be changed.
    Scheduler scheduler = AndroidSchedulers.mainThread();
    Disposable disposable = state.observeOn(scheduler).subscribe(consumer);
    // Ties the subscription to the fragment's scope provider, so it is disposed with that scope
    // rather than held by hand.
    AutoDispose.disposeWith(disposable, (ScopeProvider)this.getScopeProvider());
  }

  @Override
  public void onDestroyView() {
    // The list is found before the cache is cleared, and its adapter is detached before the base
    // class tears down the view.
    FastScrollRecyclerView list = (FastScrollRecyclerView)this.findViewById(R.id.list);
    ((RecyclerView)list).setAdapter((RecyclerView.Adapter)null);
    super.onDestroyView();
    // Clearing after super keeps later lookups from returning views of the destroyed hierarchy.
    this.clearViewCache();
  }

  /**
   * Sets the layout and label resources, which are final and read through the getters.
   */
  public NotificationBlacklistFragment() {
    this.layoutRes = R.layout.fragment_list;
    this.labelRes = R.string.screen_label_notification_blacklist;
  }

  @Override
  public Toolbar getToolbar() {
    // The toolbar comes from the cached lookup, so this returns null when no view exists.
    return (Toolbar)this.findViewById(R.id.toolbar);
  }

  @Override
  @SuppressLint(
    "PrivateResource"
)
  public void inject() {
    // Delegates to the ToolbarScreen default implementation.
    ToolbarScreen.DefaultImpls.inject((ToolbarScreen)this);
  }
}
