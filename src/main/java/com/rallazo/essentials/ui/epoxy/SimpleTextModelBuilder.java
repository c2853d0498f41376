/*
 * Declares chainable setters for a text row model in an Epoxy list, mirroring the loading row's
 * builder with text in place of a progress colour. Each method returns SimpleTextModelBuilder so
 * calls chain, and the listeners are typed to SimpleTextModel_ and EsEpoxyHolder.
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

public interface SimpleTextModelBuilder {

  SimpleTextModelBuilder id(long id);

  SimpleTextModelBuilder id(long id, long id2);

  SimpleTextModelBuilder id(CharSequence key);

  SimpleTextModelBuilder id(CharSequence key, long id);

  SimpleTextModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SimpleTextModelBuilder id(Number... ids);

  SimpleTextModelBuilder layout(int layoutRes);

  SimpleTextModelBuilder onBind(
      OnModelBoundListener<SimpleTextModel_, EsEpoxyHolder> listener);

  SimpleTextModelBuilder onUnbind(
      OnModelUnboundListener<SimpleTextModel_, EsEpoxyHolder> listener);

  SimpleTextModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SimpleTextModel_, EsEpoxyHolder> listener);

  SimpleTextModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SimpleTextModel_, EsEpoxyHolder> listener);

  /**
   * text takes a literal string and textRes a string resource id, the two usual Android ways to
   * supply a label.
   */
  SimpleTextModelBuilder text(String text);

  SimpleTextModelBuilder textRes(int textRes);

  SimpleTextModelBuilder onClick(Function1<? super View, Unit> onClick);

  /**
   * The handler returns Boolean, following Android's long-click convention where the result
   * reports whether the event was consumed.
   */
  SimpleTextModelBuilder onLongClick(Function1<? super View, Boolean> onLongClick);

  SimpleTextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
