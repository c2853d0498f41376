package com.rallazo.pie.ui.itemeditor;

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
 * Chainable model for one pie item action row. Every state setter reports the change before
 * writing, and equality decides whether a rebuilt row is rebound.
 */
public class PieItemActionModel_ extends PieItemActionModel implements GeneratedModel<EsEpoxyHolder>, PieItemActionModelBuilder {
  private OnModelBoundListener<PieItemActionModel_, EsEpoxyHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PieItemActionModel_, EsEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PieItemActionModel_, EsEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PieItemActionModel_, EsEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation runs only after the base class has registered the model with the
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, EsEpoxyHolder dataBinding, final int position) {
    // Catches edits made after the model was added but before binding, which would leave the diff
    // out of step with the view.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EsEpoxyHolder object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener so that a listener editing the model is also caught.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PieItemActionModel_ onBind(
      OnModelBoundListener<PieItemActionModel_, EsEpoxyHolder> listener) {
    // onMutation must come before the write, so a change that is not allowed fails before any
    // state is altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(EsEpoxyHolder dataBinding) {
    // The base class unbinds first, and the listener sees the holder only after that.
    super.unbind(dataBinding);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBinding);
    }
  }

  @Override
  public PieItemActionModel_ onUnbind(
      OnModelUnboundListener<PieItemActionModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EsEpoxyHolder dataBinding) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    // The listener is called before the base class handles the new state, in the same order as
    // onVisibilityChanged below.
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  public PieItemActionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PieItemActionModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EsEpoxyHolder dataBinding) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBinding, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public PieItemActionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PieItemActionModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PieItemActionModel_ item(PieItem item) {
    onMutation();
    this.item = item;
    return this;
  }

  public PieItem item() {
    return item;
  }

  @Override
  public PieItemActionModel_ longClick(boolean longClick) {
    onMutation();
    // The flag lives in the superclass property, so it is written through its setter and not
    // through a field.
    super.setLongClick(longClick);
    return this;
  }

  public boolean longClick() {
    return super.getLongClick();
  }

  @Override
  public PieItemActionModel_ viewModel(PieItemEditorViewModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  public PieItemEditorViewModel viewModel() {
    return viewModel;
  }

  @Override
  public PieItemActionModel_ onClick(
      Function1<? super View, Unit> onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  public Function1<? super View, Unit> onClick() {
    return super.getOnClick();
  }

  @Override
  public PieItemActionModel_ onLongClick(
      Function1<? super View, Boolean> onLongClick) {
    onMutation();
    super.setOnLongClick(onLongClick);
    return this;
  }

  public Function1<? super View, Boolean> onLongClick() {
    return super.getOnLongClick();
  }

  /**
   * The id overloads leave out the onMutation call that the other setters make, and hand the id
   * straight to the base class.
   */
  @Override
  public PieItemActionModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PieItemActionModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PieItemActionModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PieItemActionModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PieItemActionModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PieItemActionModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PieItemActionModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PieItemActionModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public PieItemActionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PieItemActionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PieItemActionModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected EsEpoxyHolder createNewHolder() {
    return new EsEpoxyHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_pie_action_editor;
  }

  @Override
  public PieItemActionModel_ reset() {
    // All fields return to their empty values before the base reset, so a reused instance keeps
    // nothing from the last bind.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.item = null;
    super.setLongClick(false);
    this.viewModel = null;
    super.setOnClick(null);
    super.setOnLongClick(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PieItemActionModel_)) return false;
    if (!super.equals(o)) return false;
    PieItemActionModel_ that = (PieItemActionModel_) o;
    // Listeners are compared only by whether they are set. A new lambda on each rebuild therefore
    // does not force a rebind, but the row also keeps the earlier handler until other state
    // changes.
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
    // item and viewModel are compared by value, and two nulls count as equal.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    if (getLongClick() != that.getLongClick()) {
      return false;
    }
    if (viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null) {
      return false;
    }
    // Click handlers follow the same nullness-only rule as the listeners above.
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
    // This must mirror equals. Each set listener adds 1, so two models differing only in which
    // handler instance is set hash the same. A hash of h with only the bound listener set becomes
    // 31*h + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (getLongClick() ? 1 : 0);
    result = 31 * result + (viewModel != null ? viewModel.hashCode() : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + (getOnLongClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only value fields are printed. Callbacks are left out because they are compared only by
    // whether they are set.
    return "PieItemActionModel_{" +
        "item=" + item +
        ", longClick=" + getLongClick() +
        ", viewModel=" + viewModel +
        "}" + super.toString();
  }
}
