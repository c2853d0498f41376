/*
 * Implements the PieItemModelBuilder setters on top of PieItemModel and adds the lifecycle hooks
 * Epoxy calls while a pie item row is added, bound, shown and unbound. Setters record a mutation
 * and store values either in fields of this class or in the parent (the item, the popup, click and
 * long-click callbacks). Controller add and each bind check that the model has not changed
 * meanwhile, so every setter has to run before addTo. equals and hashCode define what counts as a
 * change: the item by value, and callbacks and listeners only by whether they are set.
 */
package com.rallazo.pie.ui.items;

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
import com.rallazo.pie.data.items.PieItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Parent: {@link PieItemModel }
 */
public class PieItemModel_ extends PieItemModel implements GeneratedModel<EsEpoxyHolder>, PieItemModelBuilder {
  /**
   * The bound listener is optional; handlePostBind runs it only when it is non-null.
   */
  private OnModelBoundListener<PieItemModel_, EsEpoxyHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PieItemModel_, EsEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PieItemModel_, EsEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PieItemModel_, EsEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public PieItemModel_() {
    super();
  }

  /**
   * super.addTo runs first so the model is attached before the debug validation snapshots its
   * state for later bind-time checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EsEpoxyHolder object,
      final int position) {
    // A mismatch here means a setter ran after addTo, which the shared equals/hashCode state
    // exposes.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EsEpoxyHolder object, int position) {
    // The user listener runs before the second validation, so a listener that mutates the model is
    // reported as a change made during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PieItemModel_ onBind(
      OnModelBoundListener<PieItemModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(EsEpoxyHolder object) {
    // Parent cleanup happens before the listener is told, the reverse of the visibility hooks
    // below, which notify the listener first.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public PieItemModel_ onUnbind(
      OnModelUnboundListener<PieItemModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EsEpoxyHolder object) {
    // The listener sees the new state before the parent's own handling runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PieItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PieItemModel_, EsEpoxyHolder> listener) {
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
  public PieItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PieItemModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * onMutation comes before the assignment so that a change made after the model was added to a
   * controller can be detected.
   */
  @Override
  public PieItemModel_ item(PieItem item) {
    onMutation();
    this.item = item;
    return this;
  }

  public PieItem item() {
    return item;
  }

  @Override
  public PieItemModel_ onPopupClick(
      Function1<? super Integer, Unit> onPopupClick) {
    onMutation();
    this.onPopupClick = onPopupClick;
    return this;
  }

  public Function1<? super Integer, Unit> onPopupClick() {
    return onPopupClick;
  }

  @Override
  public PieItemModel_ onClick(Function1<? super View, Unit> onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  public Function1<? super View, Unit> onClick() {
    return super.getOnClick();
  }

  @Override
  public PieItemModel_ onLongClick(Function1<? super View, Boolean> onLongClick) {
    onMutation();
    super.setOnLongClick(onLongClick);
    return this;
  }

  public Function1<? super View, Boolean> onLongClick() {
    return super.getOnLongClick();
  }

  /**
   * show, hide and the id, layout and span overrides only delegate to the parent and narrow the
   * return type so builder chains keep the concrete model type.
   */
  @Override
  public PieItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PieItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PieItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_pie_item;
  }

  @Override
  protected EsEpoxyHolder createNewHolder() {
    return new EsEpoxyHolder();
  }

  @Override
  public PieItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PieItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PieItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PieItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PieItemModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public PieItemModel_ id(CharSequence key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }

  @Override
  public PieItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PieItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  /**
   * Every field set by the setters is cleared before the parent resets its own state, so a reused
   * instance starts with no item, callbacks or listeners.
   */
  @Override
  public PieItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.item = null;
    this.onPopupClick = null;
    super.setOnClick(null);
    super.setOnLongClick(null);
    super.reset();
    return this;
  }

  /**
   * The item is compared by value, but each callback and listener only by whether it is null; two
   * models with equal items and different non-null onClick lambdas are equal, so swapping a lambda
   * alone does not count as a change.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PieItemModel_)) {
      return false;
    }
    if (!super.equals(o)) return false;

    PieItemModel_ that = (PieItemModel_) o;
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
    // A null item equals only another null item.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    if ((onPopupClick == null) != (that.onPopupClick == null)) {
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

  /**
   * Mirrors equals: each callback contributes 1 if set and 0 if not, so lambdas that differ but
   * are both set hash the same and equal models keep equal hashes.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Folding in the item's own hash makes a changed item alter the result, which the add-time and
    // bind-time checks rely on.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (onPopupClick != null ? 1 : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + (getOnLongClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PieItemModel_{"
        + "item=" + item
        + "}"
        + super.toString();
  }
}
