/*
 * Declares the chainable setter contract for an Epoxy model that shows one icon picker option,
 * covering its id, layout, lifecycle listeners, option data, click handlers and grid span size,
 * with every call returning the builder.
 */
package com.rallazo.pie.ui.iconpicker;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for creating {@link IconPickerOptionModel} models.
 * <p>
 * The implementation of this builder is {@link IconPickerOptionModel_}.
 */
public interface IconPickerOptionModelBuilder {

    IconPickerOptionModelBuilder id(long id);

    /**
     * These overloads build one model id from several values, such as two longs or a string plus a
     * long.
     */
    IconPickerOptionModelBuilder id(long id, long id2);

    IconPickerOptionModelBuilder id(CharSequence key);

    IconPickerOptionModelBuilder id(CharSequence key, long id);

    IconPickerOptionModelBuilder id(CharSequence key, CharSequence... otherKeys);

    IconPickerOptionModelBuilder id(Number... ids);

    IconPickerOptionModelBuilder layout(int layoutRes);

    /**
     * Lifecycle listeners receive the concrete generated model type and an EsEpoxyHolder, not this
     * interface.
     */
    IconPickerOptionModelBuilder onBind(
            OnModelBoundListener<IconPickerOptionModel_, EsEpoxyHolder> listener);

    IconPickerOptionModelBuilder onUnbind(
            OnModelUnboundListener<IconPickerOptionModel_, EsEpoxyHolder> listener);

    IconPickerOptionModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<IconPickerOptionModel_, EsEpoxyHolder> listener);

    IconPickerOptionModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<IconPickerOptionModel_, EsEpoxyHolder> listener);

    IconPickerOptionModelBuilder option(IconPickerOption option);

    IconPickerOptionModelBuilder onClick(Function1<? super View, Unit> onClick);

    /**
     * The Boolean result follows Android's long-click rule of reporting whether the event was
     * consumed.
     */
    IconPickerOptionModelBuilder onLongClick(Function1<? super View, Boolean> onLongClick);

    /**
     * Epoxy asks this callback how many grid spans the option occupies.
     */
    IconPickerOptionModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
