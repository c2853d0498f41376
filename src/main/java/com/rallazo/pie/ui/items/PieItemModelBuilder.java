/*
 * Declares the chainable setters used to configure a pie item row before it is added to an Epoxy
 * controller, covering lifecycle listeners, the PieItem data, click callbacks, identity and
 * layout; each returns the builder so calls can be strung together.
 */
package com.rallazo.pie.ui.items;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder;
import com.rallazo.pie.data.items.PieItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Builder interface for {@link PieItemModel } */
public interface PieItemModelBuilder {
  /**
   * Listener types are tied to PieItemModel_ and EsEpoxyHolder, so callbacks receive the concrete
   * model and its holder without casting.
   */
  PieItemModelBuilder onBind(
      OnModelBoundListener<PieItemModel_, EsEpoxyHolder> listener);

  PieItemModelBuilder onUnbind(
      OnModelUnboundListener<PieItemModel_, EsEpoxyHolder> listener);

  PieItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PieItemModel_, EsEpoxyHolder> listener);

  PieItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PieItemModel_, EsEpoxyHolder> listener);

  PieItemModelBuilder item(PieItem item);

  PieItemModelBuilder onPopupClick(Function1<? super Integer, Unit> onPopupClick);

  PieItemModelBuilder onClick(Function1<? super View, Unit> onClick);

  PieItemModelBuilder onLongClick(Function1<? super View, Boolean> onLongClick);

  PieItemModelBuilder id(long id);

  /**
   * Every id overload sets the same model id, which Epoxy uses to match models across rebuilds, so
   * it should stay stable and unique within one controller.
   */
  PieItemModelBuilder id(Number... ids);

  PieItemModelBuilder id(long id1, long id2);

  PieItemModelBuilder id(CharSequence key);

  PieItemModelBuilder id(CharSequence key, CharSequence... keys);

  PieItemModelBuilder id(CharSequence key, long id);

  PieItemModelBuilder layout(int layoutRes);

  PieItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
