package com.rallazo.essentials.ui.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rallazo.essentials.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A loading row model. Every setter that changes bound state calls onMutation() first, so a change
 * made after the model was added to a controller is reported, not silently ignored.
 */
public class SimpleLoadingModel_ extends SimpleLoadingModel
    implements GeneratedModel<EsEpoxyHolder>, SimpleLoadingModelBuilder {
  private OnModelBoundListener<SimpleLoadingModel_, EsEpoxyHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SimpleLoadingModel_, EsEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SimpleLoadingModel_, EsEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SimpleLoadingModel_, EsEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the validation sees the model once it is added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, EsEpoxyHolder object, int position) {
    // Catches any setter call made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final EsEpoxyHolder object, int position) {
    // The bound listener runs before the second check, so a listener that mutates the model is
    // caught as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SimpleLoadingModel_ onBind(
      OnModelBoundListener<SimpleLoadingModel_, EsEpoxyHolder> listener) {
    // Swapping a listener counts as a mutation, as it takes part in equals.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(EsEpoxyHolder object) {
    // Base unbind runs before the listener, so the listener sees an already unbound holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SimpleLoadingModel_ onUnbind(
      OnModelUnboundListener<SimpleLoadingModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EsEpoxyHolder object) {
    // Listener is notified before the base handling, the reverse of unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SimpleLoadingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SimpleLoadingModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EsEpoxyHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SimpleLoadingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SimpleLoadingModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SimpleLoadingModel_ progressColor(int progressColor) {
    onMutation();
    super.setProgressColor(progressColor);
    return this;
  }

  /**
   * Getter overloads share the setter's name and differ only by having no argument.
   */
  public int progressColor() {
    return super.getProgressColor();
  }

  @Override
  public SimpleLoadingModel_ progressColorRes(int progressColorRes) {
    onMutation();
    super.setProgressColorRes(progressColorRes);
    return this;
  }

  public int progressColorRes() {
    return super.getProgressColorRes();
  }

  @Override
  public SimpleLoadingModel_ onClick(Function1<? super View, Unit> onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  public Function1<? super View, Unit> onClick() {
    return super.getOnClick();
  }

  @Override
  public SimpleLoadingModel_ onLongClick(Function1<? super View, Boolean> onLongClick) {
    onMutation();
    super.setOnLongClick(onLongClick);
    return this;
  }

  public Function1<? super View, Boolean> onLongClick() {
    return super.getOnLongClick();
  }

  /**
   * The id, layout, show, hide and spanSizeOverride overrides only narrow the return type and
   * leave any mutation checks to the base class.
   */
  @Override
  public SimpleLoadingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SimpleLoadingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SimpleLoadingModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public SimpleLoadingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SimpleLoadingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SimpleLoadingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SimpleLoadingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SimpleLoadingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SimpleLoadingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SimpleLoadingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SimpleLoadingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected EsEpoxyHolder createNewHolder() {
    return new EsEpoxyHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.es_item_simple_loading;
  }

  @Override
  public SimpleLoadingModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setProgressColor(0);
    super.setProgressColorRes(0);
    super.setOnClick(null);
    super.setOnLongClick(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SimpleLoadingModel_)) return false;
    // Listeners and click handlers are compared only by null or non-null. Passing a new lambda
    // each rebuild therefore does not make otherwise equal models differ.
    if (!super.equals(o)) return false;
    SimpleLoadingModel_ that = (SimpleLoadingModel_) o;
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
    // Colour values take part directly, so any colour change breaks equality.
    if (getProgressColor() != that.getProgressColor()) {
      return false;
    }
    if (getProgressColorRes() != that.getProgressColorRes()) {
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
    // Mirrors equals: each listener or handler adds 1 if set and 0 if not. The colours are mixed
    // in as raw ints. For example, if the base hash is h and only onClick is set with both colours
    // 0, the result is 31^8·h + 31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getProgressColor();
    result = 31 * result + getProgressColorRes();
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + (getOnLongClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the two colour fields are listed. Listeners and handlers are left out.
    return "SimpleLoadingModel_{" +
        "progressColor=" + getProgressColor() +
        ", progressColorRes=" + getProgressColorRes() +
        "}" + super.toString();
  }
}
