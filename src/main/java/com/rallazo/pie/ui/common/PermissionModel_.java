package com.rallazo.pie.ui.common;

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
import com.rallazo.pie.util.permission.Permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Generated file to make configuring {@link PermissionModel} easier
 * <p>
 * Model for listing permissions.
 */
public class PermissionModel_ extends PermissionModel
        implements GeneratedModel<EsEpoxyHolder>, PermissionModelBuilder {
    /**
     * Listeners are kept only on this generated class. Equality looks at whether each one is set,
     * not at which listener it is.
     */
    private OnModelBoundListener<PermissionModel_, EsEpoxyHolder> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<PermissionModel_, EsEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<PermissionModel_, EsEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<PermissionModel_, EsEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * The base registration runs first, then the debug validation. This gives the later "changed
     * since added" checks a state to compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, EsEpoxyHolder object, final int position) {
        // This fails if the model changed after being added to the controller. That is why every
        // property setter below calls onMutation before writing.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(EsEpoxyHolder object, int position) {
        // The bound listener runs before the second check, so a listener that changes the model is
        // reported as a change during the bind call.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Listener called after the model has been bound.
     */
    @Override
    public PermissionModel_ onBind(OnModelBoundListener<PermissionModel_, EsEpoxyHolder> onModelBoundListener_epoxyGeneratedModel) {
        // onMutation is called before the field is written, so a change made after adding is
        // noticed by the base class.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void unbind(EsEpoxyHolder object) {
        // The base unbind runs before the listener. The visibility callbacks below do the reverse
        // and notify the listener before the base class.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    /**
     * Listener called after the model has been unbound.
     */
    @Override
    public PermissionModel_ onUnbind(
            OnModelUnboundListener<PermissionModel_, EsEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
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
    public PermissionModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PermissionModel_, EsEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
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
    public PermissionModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<PermissionModel_, EsEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public PermissionModel_ permission(Permission permission) {
        onMutation();
        this.permission = permission;
        return this;
    }

    public Permission permission() {
        return this.permission;
    }

    @Override
    public PermissionModel_ onGrantClick(Function0<Unit> onGrantClick) {
        onMutation();
        this.onGrantClick = onGrantClick;
        return this;
    }

    public Function0<Unit> onGrantClick() {
        return this.onGrantClick;
    }

    @Override
    public PermissionModel_ onDenyClick(Function0<Unit> onDenyClick) {
        onMutation();
        this.onDenyClick = onDenyClick;
        return this;
    }

    public Function0<Unit> onDenyClick() {
        return this.onDenyClick;
    }

    @Override
    public PermissionModel_ onClick(Function1<? super View, Unit> onClick) {
        onMutation();
        // The click handlers are stored in the base class and are reached through its accessors
        // rather than a field here.
        super.setOnClick(onClick);
        return this;
    }

    public Function1<? super View, Unit> onClick() {
        return super.getOnClick();
    }

    @Override
    public PermissionModel_ onLongClick(Function1<? super View, Boolean> onLongClick) {
        onMutation();
        super.setOnLongClick(onLongClick);
        return this;
    }

    public Function1<? super View, Boolean> onLongClick() {
        return super.getOnLongClick();
    }

    @Override
    public PermissionModel_ id(long id) {
        // The id, layout, span and visibility overrides only narrow the return type for chaining.
        // They make no onMutation call of their own here.
        super.id(id);
        return this;
    }

    @Override
    public PermissionModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PermissionModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PermissionModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PermissionModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PermissionModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PermissionModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PermissionModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public PermissionModel_ show() {
        super.show();
        return this;
    }

    @Override
    public PermissionModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PermissionModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected EsEpoxyHolder createNewHolder() {
        return new EsEpoxyHolder();
    }

    @Override
    protected int getDefaultLayout() {
        // This layout is used when layout(int) is not called.
        return R.layout.item_permission;
    }

    @Override
    public PermissionModel_ reset() {
        // Every property is cleared, including the base class click handlers, before the base
        // reset runs.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.permission = null;
        this.onGrantClick = null;
        this.onDenyClick = null;
        super.setOnClick(null);
        super.setOnLongClick(null);

        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PermissionModel_)) {
            return false;
        }
        // Base state is compared first, and only then the properties of this class.
        if (!super.equals(o)) {
            return false;
        }

        PermissionModel_ that = (PermissionModel_) o;
        // Listeners and callbacks count only as set or unset. Two models holding different
        // non-null handlers are equal, so swapping one handler for another is not seen as a change
        // when models are diffed.
        if ((onModelBoundListener_epoxyGeneratedModel == null)
                != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null)
                != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Permission uses its own equals, and null matches only null.
        if (permission != null ? !permission.equals(that.permission) : that.permission != null) {
            return false;
        }
        if ((onGrantClick == null) != (that.onGrantClick == null)) {
            return false;
        }
        if ((onDenyClick == null) != (that.onDenyClick == null)) {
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
        // This mirrors equals: each set callback adds 1 and each unset one adds 0. For example,
        // with a base hash of 7 and the bound listener set, the first step gives 31 * 7 + 1 = 218.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (permission != null ? permission.hashCode() : 0);
        result = 31 * result + (onGrantClick != null ? 1 : 0);
        result = 31 * result + (onDenyClick != null ? 1 : 0);
        result = 31 * result + (getOnClick() != null ? 1 : 0);
        result = 31 * result + (getOnLongClick() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only permission is printed; the callbacks and listeners are left out.
        return "PermissionModel_{" +
                "permission=" + permission +
                "}" + super.toString();
    }
}
