package com.rallazo.pie.ui.actionpicker;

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
 * Builder-style model whose setters call onMutation and return this for chaining. Listeners and
 * click callbacks count toward equals and hashCode only by whether they are set.
 */
public class PieActionCategoryModel_ extends PieActionCategoryModel implements GeneratedModel<EsEpoxyHolder>, PieActionCategoryModelBuilder {
  private OnModelBoundListener<PieActionCategoryModel_, EsEpoxyHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PieActionCategoryModel_, EsEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PieActionCategoryModel_, EsEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PieActionCategoryModel_, EsEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public PieActionCategoryModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so that the state of the model as added is recorded for the checks in
    // handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  protected EsEpoxyHolder createNewHolder() {
    return new EsEpoxyHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) sets another resource.
    return R.layout.item_pie_action_category ;
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public void handlePreBind(EpoxyViewHolder holder, EsEpoxyHolder object, int position) {
    // Fails if any setter ran after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public void handlePostBind(EsEpoxyHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the check below, so a listener that changes the model during
      // binding is reported.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PieActionCategoryModel_ onBind(
      OnModelBoundListener<PieActionCategoryModel_, EsEpoxyHolder> listener)
      {
    // onMutation comes before the write, so a model that may no longer change is rejected before
    // its field is altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public void unbind(EsEpoxyHolder object) {
    // The superclass unbinds first, so the listener sees a holder that is already unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public PieActionCategoryModel_ onUnbind(
      OnModelUnboundListener<PieActionCategoryModel_, EsEpoxyHolder> listener)
      {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      EsEpoxyHolder object) {
    // This is the opposite order from unbind: the listener runs before the superclass handles the
    // change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PieActionCategoryModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PieActionCategoryModel_, EsEpoxyHolder> listener)
      {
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
  public PieActionCategoryModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PieActionCategoryModel_, EsEpoxyHolder> listener)
      {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PieActionCategoryModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public PieActionCategoryModel_ onClick(Function1<? super View, Unit> onClick) {
    onMutation();
    // Click callbacks are stored in the superclass and reached through its setter and getter.
    super.setOnClick(onClick);
    return this;
  }

  public Function1<? super View, Unit> onClick() {
    return super.getOnClick();
  }

  @Override
  public PieActionCategoryModel_ onLongClick(Function1<? super View, Boolean> onLongClick) {
    onMutation();
    super.setOnLongClick(onLongClick);
    return this;
  }

  public Function1<? super View, Boolean> onLongClick() {
    return super.getOnLongClick();
  }

  @Override
  public PieActionCategoryModel_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only delegate and narrow the
    // return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public PieActionCategoryModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PieActionCategoryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PieActionCategoryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PieActionCategoryModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public PieActionCategoryModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PieActionCategoryModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PieActionCategoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PieActionCategoryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PieActionCategoryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PieActionCategoryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PieActionCategoryModel_ reset() {
    // Clears this class's fields before the superclass resets its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    super.setOnClick(null);
    super.setOnLongClick(null);
    super.reset();
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PieActionCategoryModel_)) return false;
    if (!super.equals(o)) return false;
    PieActionCategoryModel_ that = (PieActionCategoryModel_) o;
    // Listeners are compared only by presence, so swapping one non-null listener for another keeps
    // the models equal.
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
    if (title != null ? !title.equals(that.title) : that.title != null) {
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
    // Mirrors equals: each set listener or callback adds 1, an unset one adds 0, and the title
    // adds its hash or 0. With nothing set, the result is super.hashCode() times 31 to the
    // seventh, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + (getOnLongClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the title is shown; listeners and click callbacks are left out.
    return "PieActionCategoryModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }
}
