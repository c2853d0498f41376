package com.rallazo.pie.ui.actionpicker;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder;
import com.rallazo.pie.data.action.PieAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to make setting properties on a PieActionModel easier.
 */
public interface PieActionModelBuilder {
  /**
   * @param key A key used to generate an ID.
   * @see #id(long)
   */
  PieActionModelBuilder id(CharSequence key);

  /**
   * @see #id(CharSequence)
   */
  PieActionModelBuilder id(long id);

  /**
   * @see #id(CharSequence)
   */
  PieActionModelBuilder id(long id1, long id2);

  /**
   * @see #id(CharSequence)
   */
  PieActionModelBuilder id(CharSequence key, long secondaryKey);

  /**
   * @see #id(long)
   * @see #id(CharSequence)
   */
  PieActionModelBuilder id(CharSequence key1, CharSequence... keys);

  /**
   * @see #id(CharSequence)
   */
  PieActionModelBuilder id(Number... ids);

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  PieActionModelBuilder onBind(OnModelBoundListener<PieActionModel_, EsEpoxyHolder> listener);

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  PieActionModelBuilder onUnbind(OnModelUnboundListener<PieActionModel_, EsEpoxyHolder> listener);

  /**
   * Register a listener that will be called when the visibility state of this model changes.
   */
  PieActionModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PieActionModel_, EsEpoxyHolder> listener);

  /**
   * Register a listener that will be called when the visibility of this model changes.
   */
  PieActionModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PieActionModel_, EsEpoxyHolder> listener);

  /**
   * @param layoutRes The layout resource that should be associated with this model.
   */
  PieActionModelBuilder layout(int layoutRes);

  PieActionModelBuilder action(PieAction action);

  PieActionModelBuilder onClick(Function1<? super View, Unit> onClick);

  PieActionModelBuilder onLongClick(Function1<? super View, Boolean> onLongClick);

  /**
   * Override the amount of spans this model will take up in a grid layout.
   *
   * @param spanSizeCallback The callback that defines how many spans to take up.
   */
  PieActionModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
