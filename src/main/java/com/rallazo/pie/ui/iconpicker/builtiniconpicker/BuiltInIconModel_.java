/*
 * Extends BuiltInIconModel with chainable setters for the icon resource id, the click and
 * long-click callbacks, ids, layout and span sizing. It also keeps optional bound, unbound and
 * visibility listeners in its own fields. Each setter written here calls onMutation before
 * changing state, and the bind hooks check that the model has not changed since addTo. Listeners
 * fire from the bind, unbind and visibility callbacks. Equality and hashing compare resId by
 * value, but compare callbacks and listeners only by whether they are set.
 */
package com.rallazo.pie.ui.iconpicker.builtiniconpicker;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder;
import com.rallazo.pie.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A {@link EpoxyModel} that displays a built in icon.
 */
public class BuiltInIconModel_ extends BuiltInIconModel implements GeneratedModel<EsEpoxyHolder>, BuiltInIconModelBuilder {
  /**
   * Each listener stays null until its builder method sets it, and reset clears all four. Every
   * call site null-checks before invoking, so an unset listener is simply skipped.
   */
  private OnModelBoundListener<BuiltInIconModel_, EsEpoxyHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<BuiltInIconModel_, EsEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<BuiltInIconModel_, EsEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<BuiltInIconModel_, EsEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for debug validation, which lets the
    // validateStateHasNotChangedSinceAdded calls in the bind hooks detect changes made after
    // adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, EsEpoxyHolder object, int position) {
    // Runs before the view is bound. The message distinguishes a change made between addTo and
    // binding from one made during binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(EsEpoxyHolder object, int position) {
    // The bound listener runs before the second check, so a listener that alters the model is
    // caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BuiltInIconModel_ onBind(
      OnModelBoundListener<BuiltInIconModel_, EsEpoxyHolder> listener) {
    // onMutation comes before the assignment, as in every state setter here, so the mutation check
    // sees the model before it is changed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }


  @Override
  public void unbind(EsEpoxyHolder object) {
    // The superclass unbinds first and the listener is told afterwards. The visibility callbacks
    // below use the opposite order and notify the listener before calling the superclass.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public BuiltInIconModel_ onUnbind(
      OnModelUnboundListener<BuiltInIconModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EsEpoxyHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BuiltInIconModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BuiltInIconModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EsEpoxyHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BuiltInIconModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BuiltInIconModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BuiltInIconModel_ resId(int resId) {
    // Routes through the superclass setter so the value lives in BuiltInIconModel. The no-argument
    // resId() below reads it back.
    onMutation();
    super.setResId(resId);
    return this;
  }

  public int resId() {
    return super.getResId();
  }

  @Override
  public BuiltInIconModel_ onClick(Function1<? super View, Unit> onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  public Function1<? super View, Unit> onClick() {
    return super.getOnClick();
  }

  @Override
  public BuiltInIconModel_ onLongClick(Function1<? super View, Boolean> onLongClick) {
    onMutation();
    super.setOnLongClick(onLongClick);
    return this;
  }

  public Function1<? super View, Boolean> onLongClick() {
    return super.getOnLongClick();
  }

  @Override
  public BuiltInIconModel_ id(long key) {
    super.id(key);
    return this;
  }

  @Override
  public BuiltInIconModel_ id(Number... key) {
    super.id(key);
    return this;
  }

  @Override
  public BuiltInIconModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public BuiltInIconModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BuiltInIconModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public BuiltInIconModel_ id(CharSequence key, long keyLong) {
    super.id(key, keyLong);
    return this;
  }

  @Override
  public BuiltInIconModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BuiltInIconModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BuiltInIconModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BuiltInIconModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BuiltInIconModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected EsEpoxyHolder createNewHolder() {
    // Every holder is a fresh EsEpoxyHolder with no state carried over from another model.
    return new EsEpoxyHolder();
  }

  @Override
  public BuiltInIconModel_ reset() {
    // Returns every field held here to empty: listeners and callbacks become null and resId
    // becomes 0. super.reset then clears the base model state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setResId(0);
    super.setOnClick(null);
    super.setOnLongClick(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BuiltInIconModel_)) return false;
    if (!super.equals(o)) return false;
    BuiltInIconModel_ that = (BuiltInIconModel_) o;
    // Listeners and callbacks are compared only by presence. Two models with different non-null
    // onClick lambdas are therefore equal, so replacing one lambda with another does not by itself
    // count as a change when Epoxy diffs models.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // resId is the only field here compared by value. It decides whether a row shows a different
    // icon.
    if (getResId() != that.getResId()) {
      return false;
    }
    if ((getOnClick() == null) != (that.getOnClick() == null)) {
      return false;
    }
    if ((getOnLongClick() == null) != (that.getOnLongClick() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each field folds in with the factor 31, and presence flags add 1 or 0. Two more steps follow
    // resId, so its weight is 31 × 31. For example, resId 5 and resId 6 with otherwise equal
    // models give hashes that differ by exactly 961.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getResId();
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + (getOnLongClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only resId is printed, followed by the base model's description. Callbacks and listeners are
    // left out.
    return "BuiltInIconModel_{"
        + "resId=" + getResId()
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used as the row layout whenever layout() has not been called on this model.
    return R.layout.item_built_in_icon;
  }
}
