/*
 * Lists icon options in a fast-scroll list built by a TypedEpoxyController. onViewCreated creates
 * the controller, whose builder adds one PieIconOptionModel_ for the option it receives along with
 * the view model, and attaches its adapter. It then subscribes to the view model's option stream
 * and feeds each list to the controller through OptionsObserver. Views come from a lazily created
 * id cache that is emptied in l().
 */
package com.rallazo.pie.ui.iconpicker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.TypedEpoxyController;
import com.rallazo.autodispose.DisposableExtensions;
import com.rallazo.essentials.ui.base.BaseViewModelFragment;
import com.rallazo.essentials.ui.common.toolbar.ToolbarScreen;
import com.rallazo.essentials.util.ext.EpoxyExtensions;
import com.rallazo.pie.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import java.util.HashMap;

public final class PieIconPickerFragment
  extends BaseViewModelFragment<PieIconPickerViewModel>
  implements ToolbarScreen {
  private final int layoutResId = R.layout.fragment_list;
  private final int titleResId = R.string.screen_label_pie_icon_picker;
  private HashMap viewCache;

  @Override
  @SuppressLint( {"PrivateResource"})
  public void setupToolbar() {
    ToolbarScreen.DefaultImpls.setupToolbar(this);
  }

  @Override
  protected int getLayoutRes() {
    return this.layoutResId;
  }

  @Override
  public int getTitleRes() {
    return this.titleResId;
  }

  @Override
  public Toolbar getToolbar() {
    return (Toolbar) findCachedViewById(R.id.toolbar);
  }

  /**
   * Gives the view model the destination that PieIconPickerDestinationExtensions resolves for this
   * fragment.
   */
  @Override
  public void a(Bundle savedInstanceState) {
    super.a( savedInstanceState);
    getViewModel().setDestination(PieIconPickerDestinationExtensions.getDestination(this));
  }

  @Override
  @SuppressLint( {"PrivateResource"})
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated( view, savedInstanceState);
    FastScrollRecyclerView list = (FastScrollRecyclerView) findCachedViewById(R.id.list);
    list.setLayoutManager(new LinearLayoutManager(this.requireContext()));
    TypedEpoxyController controller = EpoxyExtensions.typedEpoxyController(
      (EpoxyController epoxyController, PieIconOption option) -> {
        PieIconOptionModel_ model = new PieIconOptionModel_();
        PieIconOptionModelBuilder builder = model;
        // Epoxy matches rows across rebuilds by id, so two options with the same icon name would
        // share an id.
        builder.id((CharSequence) option.getIcon().name());
        builder.option(option);
        // Each row receives the view model itself, so it can call back without going through this
        // fragment.
        builder.viewModel(getViewModel());
        model.addTo(epoxyController);
        return Unit.INSTANCE;
      });
    FastScrollRecyclerView optionsList = (FastScrollRecyclerView) findCachedViewById(R.id.list);
    optionsList.setAdapter(controller.getAdapter());
    // Options are observed on the main thread before reaching setData; the subscription is
    // disposed through the scope provider.
    Disposable disposable = getViewModel().getOptions()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new OptionsObserver<>(controller));
    DisposableExtensions.autoDispose(disposable, getScopeProvider());
  }


  @Override
  public void clearFindViewByIdCache() {
    if(this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  /**
   * Searches the root view once per id and caches the result; returns null without caching when
   * there is no view yet.
   */
  @Override
  public View findCachedViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }

  /**
   * Empties the view cache after the base l() so later lookups search the current view.
   */
  @Override
  public void l() {
    super.l();
    this.clearFindViewByIdCache();
  }
}
