/*
 * Declares a fluent builder for configuring a PieColorModel_ list item in an Epoxy RecyclerView.
 * Every method returns the builder, so calls can be chained to set the item's id, layout, span
 * size, lifecycle listeners, the PieColor shown, the PieColorsEditorViewModel and the click
 * handlers.
 */
package com.rallazo.pie.ui.colorseditor;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PieColorModelBuilder {

  /**
   * Each id overload sets the model's identity, which Epoxy uses to match models between list
   * updates.
   */
  PieColorModelBuilder id(long id);

  PieColorModelBuilder id(long id1, long id2);

  PieColorModelBuilder id(CharSequence key);

  PieColorModelBuilder id(CharSequence key, long id);

  PieColorModelBuilder id(CharSequence key1, CharSequence... key2s);

  PieColorModelBuilder id(Number... ids);

  PieColorModelBuilder layout(int layoutRes);

  PieColorModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Bind, unbind and visibility listeners receive the PieColorModel_ together with its
   * EsEpoxyHolder.
   */
  PieColorModelBuilder onBind(OnModelBoundListener<PieColorModel_, EsEpoxyHolder> listener);

  PieColorModelBuilder onUnbind(OnModelUnboundListener<PieColorModel_, EsEpoxyHolder> listener);

  PieColorModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PieColorModel_, EsEpoxyHolder> listener);

  PieColorModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PieColorModel_, EsEpoxyHolder> listener);

  PieColorModelBuilder color(PieColor color);

  PieColorModelBuilder viewModel(PieColorsEditorViewModel viewModel);

  /**
   * Click handlers are Kotlin function types, so Kotlin callers can pass lambdas directly.
   */
  PieColorModelBuilder onClick(Function1<? super View, Unit> onClick);

  PieColorModelBuilder onLongClick(Function1<? super View, Boolean> onLongClick);
}
