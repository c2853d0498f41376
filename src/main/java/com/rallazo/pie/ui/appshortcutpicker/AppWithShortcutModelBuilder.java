/*
 * Declares the chainable setters of AppWithShortcutModel_. Each one returns the builder, so calls
 * can chain inside an Epoxy controller block. There are setters for the model's data and
 * callbacks, several id overloads, layout and span options, and listeners for bind, unbind and
 * visibility. The listeners receive the concrete AppWithShortcutModel_ and its EsEpoxyHolder.
 */
package com.rallazo.pie.ui.appshortcutpicker;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Written by hand in the shape of Epoxy's generated models (the annotation processor does not run
 * in this build): the builder of AppWithShortcutModel_.
 */
public interface AppWithShortcutModelBuilder {
  AppWithShortcutModelBuilder appWithShortcut(AppWithShortcut appWithShortcut);

  AppWithShortcutModelBuilder onClick(Function1<? super android.view.View, Unit> onClick);

  /**
   * The long-click function returns a Boolean, unlike onClick, which returns Unit.
   */
  AppWithShortcutModelBuilder onLongClick(Function1<? super android.view.View, Boolean> onLongClick);

  AppWithShortcutModelBuilder id(long id);

  /**
   * The varargs form combines several numbers into one model id.
   */
  AppWithShortcutModelBuilder id(Number... ids);

  AppWithShortcutModelBuilder id(long id1, long id2);

  /**
   * The CharSequence forms turn their keys into a single long id, so a string key or key and
   * number pair can identify a row.
   */
  AppWithShortcutModelBuilder id(CharSequence key);

  AppWithShortcutModelBuilder id(CharSequence key1, CharSequence... keys);

  AppWithShortcutModelBuilder id(CharSequence key, long id);

  AppWithShortcutModelBuilder layout(int layoutRes);

  /**
   * Lets the model take a span count of its own when shown in a grid.
   */
  AppWithShortcutModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  AppWithShortcutModelBuilder onBind(OnModelBoundListener<AppWithShortcutModel_, EsEpoxyHolder> listener);

  AppWithShortcutModelBuilder onUnbind(OnModelUnboundListener<AppWithShortcutModel_, EsEpoxyHolder> listener);

  AppWithShortcutModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AppWithShortcutModel_, EsEpoxyHolder> listener);

  AppWithShortcutModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AppWithShortcutModel_, EsEpoxyHolder> listener);
}
