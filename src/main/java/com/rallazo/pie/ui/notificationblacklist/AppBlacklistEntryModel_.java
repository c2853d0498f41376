package com.rallazo.pie.ui.notificationblacklist;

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
 * Generated [Epoxy](https://github.com/airbnb/epoxy) model for {@link AppBlacklistEntryModel}.
 */
public class AppBlacklistEntryModel_ extends AppBlacklistEntryModel implements GeneratedModel<EsEpoxyHolder>, AppBlacklistEntryModelBuilder {
    private OnModelBoundListener<AppBlacklistEntryModel_, EsEpoxyHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AppBlacklistEntryModel_, EsEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AppBlacklistEntryModel_, EsEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<AppBlacklistEntryModel_, EsEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the superclass adds the model, this records its state so that later changes can be
        // detected when debug validation is on.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              final EsEpoxyHolder object, final int position) {
        // Throws if a setter ran between addTo and this bind, because models must not change once
        // they are in the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the " +
                "controller and being bound.", position);

    }

    @Override
    public void handlePostBind(final EsEpoxyHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // This check runs after the bound listener, so a listener that mutates the model is caught
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public AppBlacklistEntryModel_ onBind(
            OnModelBoundListener<AppBlacklistEntryModel_, EsEpoxyHolder> listener) {
        // onMutation comes before every write so that changes to a model already added to a
        // controller are rejected.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }


    @Override
    public void unbind(EsEpoxyHolder holder) {
        // The superclass unbind runs before the unbound hook, so the hook sees the holder already
        // unbound.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public AppBlacklistEntryModel_ onUnbind(
            OnModelUnboundListener<AppBlacklistEntryModel_, EsEpoxyHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, EsEpoxyHolder object) {
        // The hook runs before the superclass handler.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public AppBlacklistEntryModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<AppBlacklistEntryModel_, EsEpoxyHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EsEpoxyHolder object) {
        // The hook receives percentages first and pixel sizes after, which is the reverse of this
        // method's own object-last order.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public AppBlacklistEntryModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<AppBlacklistEntryModel_, EsEpoxyHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public AppBlacklistEntryModel_ entry(AppBlacklistEntry entry) {
        onMutation();
        this.entry = entry;
        return this;
    }

    public AppBlacklistEntry entry() {
        return entry;
    }

    @Override
    public AppBlacklistEntryModel_ onClick(Function1<? super View, Unit> clickListener) {
        onMutation();
        // The handler is stored through the superclass setter, and reset and equals reach it only
        // through that setter and its getter.
        super.setOnClick(clickListener);
        return this;
    }

    public Function1<? super View, Unit> onClick() {
        return super.getOnClick();
    }

    @Override
    public AppBlacklistEntryModel_ onLongClick(Function1<? super View, Boolean> clickListener) {
        onMutation();
        super.setOnLongClick(clickListener);
        return this;
    }

    public Function1<? super View, Boolean> onLongClick() {
        return super.getOnLongClick();
    }

    @Override
    protected int getDefaultLayout() {
        // This layout is used unless layout(int) is set.
        return R.layout.item_checkable_app_info;
    }

    @Override
    public AppBlacklistEntryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AppBlacklistEntryModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AppBlacklistEntryModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AppBlacklistEntryModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AppBlacklistEntryModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public AppBlacklistEntryModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @SuppressWarnings("NoopMethodInAbstractClass")
    @Override
    public AppBlacklistEntryModel_ layout(
            int layoutRes) {
        super.layout(layoutRes);
        return this;
    }


    @Override
    public AppBlacklistEntryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public AppBlacklistEntryModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AppBlacklistEntryModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AppBlacklistEntryModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected EsEpoxyHolder createNewHolder() {
        return new EsEpoxyHolder();
    }

    @Override
    public AppBlacklistEntryModel_ reset() {
        // Every field this class adds is cleared before super.reset, so a reused model keeps no
        // stale listener or entry.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.entry = null;
        super.setOnClick(null);
        super.setOnLongClick(null);
        super.reset();
        return this;
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "SimplifiableIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AppBlacklistEntryModel_)) {
            return false;
        }
        if (!super.equals(o)) return false;
        AppBlacklistEntryModel_ that = (AppBlacklistEntryModel_) o;
        // Listeners count only by presence. Swapping one non-null listener for another keeps the
        // models equal and does not trigger a rebind.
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
        // The entry is the one field compared by value. A null entry equals only another null
        // entry.
        if (entry != null ? !entry.equals(that.entry) : that.entry != null) {
            return false;
        }
        // Click handlers live in the superclass, so they are read through its getters. As with the
        // listeners, only null versus non-null matters.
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
        // This mirrors equals: each listener adds 1 or 0. For example, a bound listener alone
        // makes this step 31 * base + 1, so models that are equal always hash alike.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (entry != null ? entry.hashCode() : 0);
        result = 31 * result + (getOnClick() != null ? 1 : 0);
        result = 31 * result + (getOnLongClick() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the entry is printed here. The rest comes from the superclass string.
        return "AppBlacklistEntryModel_{" +
                "entry=" + entry +
                "}" + super.toString();
    }
}
