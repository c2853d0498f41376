package com.rallazo.pie.ui.colors;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Row model for one PieColors entry. Each setter returns this so calls can be chained.
 */
public class PieColorsModel_ extends PieColorsModel implements GeneratedModel<EsEpoxyHolder>, PieColorsModelBuilder {
  private OnModelBoundListener<PieColorsModel_, EsEpoxyHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PieColorsModel_, EsEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PieColorsModel_, EsEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PieColorsModel_, EsEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EsEpoxyHolder dataBindingHolder,
      final int position) {
    // Fails if any state used by equals changed after addTo. The diff Epoxy already computed from
    // this model would no longer match.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EsEpoxyHolder object, int position) {
    // The listener runs before the check below, so a listener that alters this model during bind
    // fails that validation.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PieColorsModel_ onBind(
      OnModelBoundListener<PieColorsModel_, EsEpoxyHolder> listener) {
    // Runs before the field changes, so changing a model that is already added to a controller is
    // reported instead of silently applied.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(EsEpoxyHolder dataBindingHolder) {
    // The base class unbinds first, so the listener sees the holder after the row has let go of
    // it.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public PieColorsModel_ onUnbind(
      OnModelUnboundListener<PieColorsModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EsEpoxyHolder dataBindingHolder) {
    // The listener is told before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public PieColorsModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PieColorsModel_, EsEpoxyHolder> listener) {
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
  public PieColorsModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PieColorsModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PieColorsModel_ onMenuClick(Function1<? super Integer, Unit> onMenuClick) {
    onMutation();
    this.onMenuClick = onMenuClick;
    return this;
  }

  public Function1<? super Integer, Unit> onMenuClick() {
    return onMenuClick;
  }

  @Override
  public PieColorsModel_ colors(PieColors colors) {
    onMutation();
    this.colors = colors;
    return this;
  }

  public PieColors colors() {
    return colors;
  }

  @Override
  public PieColorsModel_ selected(boolean selected) {
    onMutation();
    // Selected is kept by the base class. Equals, hashCode and toString read it back through
    // getSelected.
    super.setSelected(selected);
    return this;
  }

  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public PieColorsModel_ onClick(Function1<? super View, Unit> onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  public Function1<? super View, Unit> onClick() {
    return super.getOnClick();
  }

  @Override
  public PieColorsModel_ onLongClick(Function1<? super View, Boolean> onLongClick) {
    onMutation();
    super.setOnLongClick(onLongClick);
    return this;
  }

  public Function1<? super View, Boolean> onLongClick() {
    return super.getOnLongClick();
  }

  @Override
  public PieColorsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PieColorsModel_ id(Number... idNumbers) {
    super.id(idNumbers);
    return this;
  }

  @Override
  public PieColorsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PieColorsModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PieColorsModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public PieColorsModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PieColorsModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PieColorsModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PieColorsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PieColorsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PieColorsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected EsEpoxyHolder createNewHolder() {
    // Each new view gets its own EsEpoxyHolder.
    return new EsEpoxyHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was given through layout().
    return com.rallazo.pie.R.layout.item_pie_colors;
  }

  @Override
  public PieColorsModel_ reset() {
    // Every field returns to its default before the base class resets its own state, leaving the
    // model as if newly built.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    onMenuClick = null;
    this.colors = null;
    super.setSelected(false);
    super.setOnClick(null);
    super.setOnLongClick(null);
    super.reset();
    return this;
  }

  /**
   * Callbacks and listeners count only by whether they are set. A new lambda with the same
   * null-ness leaves two models equal, so the Epoxy diff will not rebind for it. Only colors (by
   * equals) and selected are compared by value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PieColorsModel_)) return false;
    if (!super.equals(o)) return false;

    PieColorsModel_ that = (PieColorsModel_) o;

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
    if ((onMenuClick == null) != (that.onMenuClick == null)) {
      return false;
    }
    if (colors != null ? !colors.equals(that.colors) : that.colors != null) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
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
    // This must agree with equals. Each callback adds 1 if set and 0 if not, and colors adds its
    // own hash. Swapping one lambda for another never changes the result.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onMenuClick != null ? 1 : 0);
    result = 31 * result + (colors != null ? colors.hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + (getOnLongClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only colors and selected are printed, followed by the base description. Callbacks are left
    // out.
    return "PieColorsModel_{" +
        "colors=" + colors +
        ", selected=" + getSelected() +
        "}" + super.toString();
  }
}
