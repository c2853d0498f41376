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
import com.rallazo.pie.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Row model for one colors category. Every setter returns this type so calls can be chained, and
 * the setters that change state call onMutation first.
 */
public class PieColorsCategoryModel_ extends PieColorsCategoryModel
        implements GeneratedModel<EsEpoxyHolder>, PieColorsCategoryModelBuilder {
    private OnModelBoundListener<PieColorsCategoryModel_, EsEpoxyHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<PieColorsCategoryModel_, EsEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<PieColorsCategoryModel_, EsEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<PieColorsCategoryModel_, EsEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the debug check records the state as added. Later changes are
        // compared against that state.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final EsEpoxyHolder object,
            final int position) {
        // Fails if a setter ran after addTo, because the row would then show state the controller
        // never diffed.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public void handlePostBind(final EsEpoxyHolder object, int position) {
        // The bound listener runs before the check, so a listener that changes the model is
        // reported as well.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public PieColorsCategoryModel_ onBind(
            OnModelBoundListener<PieColorsCategoryModel_, EsEpoxyHolder> listener) {
        // onMutation comes before the assignment, so a change it rejects leaves the old listener
        // in place.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(EsEpoxyHolder holder) {
        // Super unbinds first, and the listener sees the holder only after that.
        super.unbind(holder);

        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public PieColorsCategoryModel_ onUnbind(
            OnModelUnboundListener<PieColorsCategoryModel_, EsEpoxyHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, EsEpoxyHolder object) {
        // Unlike unbind, the listener here runs before super.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public PieColorsCategoryModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PieColorsCategoryModel_, EsEpoxyHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
            float percentVisibleWidth, int visibleHeight, int visibleWidth, EsEpoxyHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public PieColorsCategoryModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<PieColorsCategoryModel_, EsEpoxyHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public PieColorsCategoryModel_ title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public String title() {
        return title;
    }

    @Override
    public PieColorsCategoryModel_ onClick(Function1<? super View, Unit> clickListener) {
        onMutation();
        super.setOnClick(clickListener);
        return this;
    }

    public Function1<? super View, Unit> onClick() {
        return super.getOnClick();
    }

    @Override
    public PieColorsCategoryModel_ onLongClick(Function1<? super View, Boolean> longClickListener) {
        onMutation();
        super.setOnLongClick(longClickListener);
        return this;
    }

    public Function1<? super View, Boolean> onLongClick() {
        return super.getOnLongClick();
    }

    /**
     * The id, layout, spanSizeOverride, show and hide methods call super directly without
     * onMutation. They only narrow the return type so chains keep this type.
     */
    @Override
    public PieColorsCategoryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PieColorsCategoryModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PieColorsCategoryModel_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public PieColorsCategoryModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PieColorsCategoryModel_ id(CharSequence key, CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public PieColorsCategoryModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PieColorsCategoryModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PieColorsCategoryModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public PieColorsCategoryModel_ show() {
        super.show();
        return this;
    }

    @Override
    public PieColorsCategoryModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PieColorsCategoryModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Used when layout() is never called.
        return R.layout.item_pie_colors_category;
    }

    @Override
    protected EsEpoxyHolder createNewHolder() {
        return new EsEpoxyHolder();
    }

    @Override
    public PieColorsCategoryModel_ reset() {
        // Clears every attribute so a reset model equals a fresh one. The click handlers are
        // cleared through the setters because they are stored in the superclass.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        title = null;
        super.setOnClick(null);
        super.setOnLongClick(null);
        super.reset();
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PieColorsCategoryModel_)) return false;
        if (!super.equals(o)) return false;
        PieColorsCategoryModel_ that = (PieColorsCategoryModel_) o;
        // Listeners count only by presence. Replacing one non-null listener with another leaves
        // the models equal, so that swap alone is not seen as a change.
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
        // The title is compared by value, and two null titles are equal.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if ((getOnClick() == null) != (that.getOnClick() == null)) return false;
        if ((getOnLongClick() == null) != (that.getOnLongClick() == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals, so each listener adds 1 or 0. With every listener null and no title, the
        // result is super.hashCode() times 31^7, wrapping on overflow.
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
        // Only the title is printed; listeners are left out.
        return "PieColorsCategoryModel_{" +
                "title=" + title +
                "}" + super.toString();
    }
}
