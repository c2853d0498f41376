/*
 * Declares chainable setters for a loading-indicator row model in an Epoxy list. Every method
 * returns the same builder type, so a caller can set the id, layout, listeners, progress colour
 * and click handlers in one expression. The bind, unbind and visibility listeners are typed to
 * SimpleLoadingModel_ and EsEpoxyHolder, which ties each callback to that model and holder pair.
 */
package com.rallazo.essentials.ui.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SimpleLoadingModelBuilder {

  SimpleLoadingModelBuilder id(long id);

  SimpleLoadingModelBuilder id(long id, long id2);

  SimpleLoadingModelBuilder id(CharSequence key);

  SimpleLoadingModelBuilder id(CharSequence key, long id);

  SimpleLoadingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SimpleLoadingModelBuilder id(Number... ids);

  SimpleLoadingModelBuilder layout(int layoutRes);

  SimpleLoadingModelBuilder onBind(
      OnModelBoundListener<SimpleLoadingModel_, EsEpoxyHolder> listener);

  SimpleLoadingModelBuilder onUnbind(
      OnModelUnboundListener<SimpleLoadingModel_, EsEpoxyHolder> listener);

  SimpleLoadingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SimpleLoadingModel_, EsEpoxyHolder> listener);

  SimpleLoadingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SimpleLoadingModel_, EsEpoxyHolder> listener);

  /**
   * progressColor takes a colour value and progressColorRes takes a colour resource id, so callers
   * can supply either form.
   */
  SimpleLoadingModelBuilder progressColor(int progressColor);

  SimpleLoadingModelBuilder progressColorRes(int progressColorRes);

  SimpleLoadingModelBuilder onClick(Function1<? super View, Unit> onClick);

  SimpleLoadingModelBuilder onLongClick(Function1<? super View, Boolean> onLongClick);

  SimpleLoadingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
