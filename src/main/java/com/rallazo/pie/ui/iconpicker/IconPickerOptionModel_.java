package com.rallazo.pie.ui.iconpicker;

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
 * The listener fields below, the option and both click functions make up this model's state; the
 * listeners and click functions count in equals and hashCode only by being null or not.
 */
public class IconPickerOptionModel_ extends IconPickerOptionModel implements GeneratedModel<EsEpoxyHolder>, IconPickerOptionModelBuilder {

  private OnModelBoundListener<IconPickerOptionModel_, EsEpoxyHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<IconPickerOptionModel_, EsEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<IconPickerOptionModel_, EsEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<IconPickerOptionModel_, EsEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_icon_picker_option;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EsEpoxyHolder object,
      final int position) {
    // Fails the bind if any state changed after the model was added to the controller, since the
    // earlier diff would then be wrong.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EsEpoxyHolder object, int position) {
    // The bound listener runs before the second check, so any change it makes to the model is also
    // reported as an error.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public IconPickerOptionModel_ onBind(
      OnModelBoundListener<IconPickerOptionModel_, EsEpoxyHolder> listener) {
    // onMutation runs before the field is written, so changing a model that is already added is
    // caught before the new value lands.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final EsEpoxyHolder object) {
    // The base unbind runs first; the listener sees the holder after that cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public IconPickerOptionModel_ onUnbind(
      OnModelUnboundListener<IconPickerOptionModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final EsEpoxyHolder object) {
    // The listener is told before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public IconPickerOptionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<IconPickerOptionModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final EsEpoxyHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public IconPickerOptionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<IconPickerOptionModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public IconPickerOptionModel_ option(IconPickerOption option) {
    onMutation();
    this.option = option;
    return this;
  }

  public IconPickerOption option() {
    return this.option;
  }

  @Override
  public IconPickerOptionModel_ onClick(
      Function1<? super View, kotlin.Unit> onClick) {
    // The function is stored through the base setter; the getter below reads the same value back.
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  public Function1<? super View, kotlin.Unit> onClick() {
    return super.getOnClick();
  }

  @Override
  public IconPickerOptionModel_ onLongClick(
      Function1<? super View, java.lang.Boolean> onLongClick) {
    onMutation();
    super.setOnLongClick(onLongClick);
    return this;
  }

  public Function1<? super View, java.lang.Boolean> onLongClick() {
    return super.getOnLongClick();
  }

  @Override
  protected EsEpoxyHolder createNewHolder() {
    return new EsEpoxyHolder();
  }

  @Override
  public IconPickerOptionModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public IconPickerOptionModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public IconPickerOptionModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public IconPickerOptionModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public IconPickerOptionModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public IconPickerOptionModel_ id(CharSequence key,
      long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public IconPickerOptionModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public IconPickerOptionModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public IconPickerOptionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public IconPickerOptionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public IconPickerOptionModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public IconPickerOptionModel_ reset() {
    // Everything set here goes back to null, including both click functions, before the base reset
    // clears id, layout and visibility.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    option = null;
    super.setOnClick(null);
    super.setOnLongClick(null);
    super.reset();
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The debug validation runs after the model is added, so later mutations can be detected.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof IconPickerOptionModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    IconPickerOptionModel_ that = (IconPickerOptionModel_) o;
    // Listeners are compared only by whether they are set, because function instances seldom
    // compare equal even when they do the same thing.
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
    // The option is the only field compared by value, so IconPickerOption.equals decides whether
    // the item needs rebinding.
    if (option != null ? !option.equals(that.option) : that.option != null) {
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
    // Each callback adds 1 or 0, matching equals: two models holding different non-null listeners
    // hash the same.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (option != null ? option.hashCode() : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + (getOnLongClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "IconPickerOptionModel_{" +
        "option=" + option +
        "}" + super.toString();
  }
}
