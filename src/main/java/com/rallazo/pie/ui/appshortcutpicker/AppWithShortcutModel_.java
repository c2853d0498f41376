/*
 * Adds Epoxy's model handling on top of AppWithShortcutModel. Each data setter calls onMutation
 * before changing a field and returns this, so an added model cannot be changed without an error.
 * The bind hooks call optional listeners and then check that the model is unchanged. equals and
 * hashCode cover appWithShortcut fully but the callbacks only by whether they are set. As a
 * result, diffing rebinds a row when its data changes, not when a new lambda instance is passed.
 */
package com.rallazo.pie.ui.appshortcutpicker;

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
 * Written by hand in the shape of Epoxy's generated models (the annotation processor does not run
 * in this build): the model class of AppWithShortcutModel.
 */
public class AppWithShortcutModel_ extends AppWithShortcutModel implements GeneratedModel<EsEpoxyHolder>, AppWithShortcutModelBuilder {
  /**
   * Optional hooks, null until set through their builder methods and cleared again by reset.
   */
  private OnModelBoundListener<AppWithShortcutModel_, EsEpoxyHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AppWithShortcutModel_, EsEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AppWithShortcutModel_, EsEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AppWithShortcutModel_, EsEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Adding with debug validation records the model's state at this point, so later checks can
    // tell whether it has changed since.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, final EsEpoxyHolder holder,
      final int position) {
    // Fails if a setter ran after the model was added, comparing against the state recorded in
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EsEpoxyHolder holder, int position) {
    // The listener runs after the bind and before the check, so a listener that changes the model
    // makes the check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AppWithShortcutModel_ onBind(OnModelBoundListener<AppWithShortcutModel_, EsEpoxyHolder> listener) {
    // onMutation runs before the assignment, so a model that is already added is rejected before
    // any state changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(EsEpoxyHolder object) {
    // The base unbind runs first and the listener second. In onVisibilityStateChanged, the order
    // is the other way round.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AppWithShortcutModel_ onUnbind(OnModelUnboundListener<AppWithShortcutModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EsEpoxyHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // Here the listener runs before the base handling.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AppWithShortcutModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AppWithShortcutModel_, EsEpoxyHolder> listener) {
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
  public AppWithShortcutModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AppWithShortcutModel_, EsEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AppWithShortcutModel_ appWithShortcut(AppWithShortcut appWithShortcut) {
    onMutation();
    this.appWithShortcut = appWithShortcut;
    return this;
  }

  public AppWithShortcut appWithShortcut() {
    return appWithShortcut;
  }

  @Override
  public AppWithShortcutModel_ onClick(Function1<? super android.view.View, Unit> onClick) {
    onMutation();
    // The lambda is stored through the base class setter, so the base class keeps it. This class
    // only adds the mutation check.
    super.setOnClick(onClick);
    return this;
  }

  public Function1<? super android.view.View, Unit> onClick() {
    return super.getOnClick();
  }

  @Override
  public AppWithShortcutModel_ onLongClick(Function1<? super android.view.View, Boolean> onLongClick) {
    onMutation();
    super.setOnLongClick(onLongClick);
    return this;
  }

  public Function1<? super android.view.View, Boolean> onLongClick() {
    return super.getOnLongClick();
  }

  @Override
  public AppWithShortcutModel_ id(long id) {
    // The id overloads only delegate and narrow the return type. Any check on changing the id is
    // left to EpoxyModel.
    super.id(id);
    return this;
  }

  @Override
  public AppWithShortcutModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AppWithShortcutModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AppWithShortcutModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AppWithShortcutModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public AppWithShortcutModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AppWithShortcutModel_ layout(int layoutRes) {
    // When set, this layout is used in place of the one from getDefaultLayout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AppWithShortcutModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public AppWithShortcutModel_ show() {
    // A shown or hidden model stays in the controller; these methods only set its shown state and
    // narrow the return type.
    super.show();
    return this;
  }

  @Override
  public AppWithShortcutModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AppWithShortcutModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected EsEpoxyHolder createNewHolder() {
    // Every new row view gets its own EsEpoxyHolder.
    return new EsEpoxyHolder();
  }

  @Override
  public AppWithShortcutModel_ reset() {
    // Clears the listeners, the data and both click lambdas, then the base state, so the model is
    // back in its just-built form.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.appWithShortcut = null;
    super.setOnClick(null);
    super.setOnLongClick(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AppWithShortcutModel_)) return false;
    // The base model's fields are compared first, so models that differ there are unequal whatever
    // their data.
    if (!super.equals(o)) return false;
    AppWithShortcutModel_ that = (AppWithShortcutModel_) o;
    // Callbacks are compared only by presence. Two models whose onClick are both set count as
    // equal even with different lambdas, so the row keeps the lambda from its last bind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // appWithShortcut is compared by its own equals, so a changed value makes the models unequal
    // and the row is rebound.
    if (appWithShortcut != null ? !appWithShortcut.equals(that.appWithShortcut) : that.appWithShortcut != null) return false;
    if ((getOnClick() == null) != (that.getOnClick() == null)) return false;
    if ((getOnLongClick() == null) != (that.getOnLongClick() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // This mirrors equals: each callback adds 1 when set and 0 when not, so two models that are
    // equal also hash the same.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (appWithShortcut != null ? appWithShortcut.hashCode() : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + (getOnLongClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only appWithShortcut is printed here, followed by the base model's text.
    return "AppWithShortcutModel_{"
        + "appWithShortcut=" + appWithShortcut
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was given through layout(int).
    return R.layout.item_app_shortcut;
  }
}
