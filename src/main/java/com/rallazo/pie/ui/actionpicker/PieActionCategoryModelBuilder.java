package com.rallazo.pie.ui.actionpicker;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to make setting properties on a PieActionCategoryModel easier.
 */
public interface PieActionCategoryModelBuilder {
  /**
   * @param key A key used to generate an ID.
   * @see #id(long)
   */
  PieActionCategoryModelBuilder id(CharSequence key);

  /**
   * @see #id(CharSequence)
   */
  PieActionCategoryModelBuilder id(long id);

  /**
   * @see #id(CharSequence)
   */
  PieActionCategoryModelBuilder id(long id1, long id2);

  /**
   * @see #id(CharSequence)
   */
  PieActionCategoryModelBuilder id(CharSequence key, long secondaryKey);

  /**
   * @see #id(long)
   * @see #id(CharSequence)
   */
  PieActionCategoryModelBuilder id(CharSequence key1, CharSequence... keys);

  /**
   * @see #id(CharSequence)
   */
  PieActionCategoryModelBuilder id(Number... ids);

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  PieActionCategoryModelBuilder onBind(
      OnModelBoundListener<PieActionCategoryModel_, EsEpoxyHolder> listener);

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  PieActionCategoryModelBuilder onUnbind(
      OnModelUnboundListener<PieActionCategoryModel_, EsEpoxyHolder> listener);

  /**
   * Register a listener that will be called when the visibility state of this model changes.
   */
  PieActionCategoryModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PieActionCategoryModel_, EsEpoxyHolder> listener);

  /**
   * Register a listener that will be called when the visibility of this model changes.
   */
  PieActionCategoryModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PieActionCategoryModel_, EsEpoxyHolder> listener);

  /**
   * @param layoutRes The layout resource that should be associated with this model.
   */
  PieActionCategoryModelBuilder layout(int layoutRes);

  PieActionCategoryModelBuilder title(String title);

  PieActionCategoryModelBuilder onClick(Function1<? super View, Unit> onClick);

  PieActionCategoryModelBuilder onLongClick(Function1<? super View, Boolean> onLongClick);

  /**
   * Override the amount of spans this model will take up in a grid layout.
   *
   * @param spanSizeCallback The callback that defines how many spans to take up.
   */
  PieActionCategoryModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
