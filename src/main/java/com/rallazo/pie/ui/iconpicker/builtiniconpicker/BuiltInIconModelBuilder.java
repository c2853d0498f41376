package com.rallazo.pie.ui.iconpicker.builtiniconpicker;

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
 * Builder for {@link BuiltInIconModel_}.
 */
public interface BuiltInIconModelBuilder {

  /**
   * Set the value of {@link BuiltInIconModel#getResId()}.
   *
   * @param resId Value for resId
   * @return {@code this} to build a full chain of setters
   */
  BuiltInIconModelBuilder resId(int resId);

  /**
   * Set the value of {@link BuiltInIconModel#getOnClick()}.
   *
   * @param onClick Value for onClick
   * @return {@code this} to build a full chain of setters
   */
  BuiltInIconModelBuilder onClick(Function1<? super View, Unit> onClick);

  /**
   * Set the value of {@link BuiltInIconModel#getOnLongClick()}.
   *
   * @param onLongClick Value for onLongClick
   * @return {@code this} to build a full chain of setters
   */
  BuiltInIconModelBuilder onLongClick(Function1<? super View, Boolean> onLongClick);

  /**
   * Set a hashcode to identify this model.
   *
   * @param key Key for hashcode
   */
  BuiltInIconModelBuilder id(long key);

  /**
   * Set a hashcode to identify this model.
   *
   * @param key1 First key for hashcode
   * @param key2 Second key for hashcode
   */
  BuiltInIconModelBuilder id(long key1, long key2);

  /**
   * Set a stable id to identify this model.
   *
   * @param key Key for hashcode
   */
  BuiltInIconModelBuilder id(CharSequence key);

  /**
   * Set a stable id to identify this model.
   *
   * @param key  Key for hashcode
   * @param keys Extra keys to use when hashing, in case {@code key} isn't unique.
   */
  BuiltInIconModelBuilder id(CharSequence key, CharSequence... keys);

  /**
   * Set a stable id to identify this model.
   *
   * @param key     Key for hashcode
   * @param keyLong Extra key to use when hashing, in case {@code key} isn't unique.
   */
  BuiltInIconModelBuilder id(CharSequence key, long keyLong);

  /**
   * Set a stable id to identify this model.
   *
   * @param key Keys for hashcode
   */
  BuiltInIconModelBuilder id(Number... key);

  /**
   * Set the layout that this model uses.
   */
  BuiltInIconModelBuilder layout(int p0);

  /**
   * Sets an {@link OnModelBoundListener} that will be called when this model has been
   * bound to a view.
   */
  BuiltInIconModelBuilder onBind(
      OnModelBoundListener<BuiltInIconModel_, EsEpoxyHolder> p0);

  /**
   * Sets an {@link OnModelUnboundListener} that will be called when this model has been
   * unbound from a view.
   */
  BuiltInIconModelBuilder onUnbind(
      OnModelUnboundListener<BuiltInIconModel_, EsEpoxyHolder> p0);

  /**
   * Sets an {@link OnModelVisibilityStateChangedListener} that will be called when the visibility
   * state of the model's view has changed.
   */
  BuiltInIconModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BuiltInIconModel_, EsEpoxyHolder> p0);

  /**
   * Sets an {@link OnModelVisibilityChangedListener} that will be called when the visibility of this
   * model's view has changed.
   *
   * @see #onVisibilityStateChanged(OnModelVisibilityStateChangedListener)
   */
  BuiltInIconModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BuiltInIconModel_, EsEpoxyHolder> p0);

  /**
   * Override the default span sizing used by the model when added to a grid.
   */
  BuiltInIconModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback p0);
}
