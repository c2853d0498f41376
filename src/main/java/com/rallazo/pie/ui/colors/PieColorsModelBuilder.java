/*
 * Declares the setters for a colors entry model in an Epoxy list. The setters mirror the category
 * builder's and add a PieColors value, a selected flag and a menu click callback. Listener types
 * name PieColorsModel_ and EsEpoxyHolder, so callbacks receive the concrete model and holder.
 */
package com.rallazo.pie.ui.colors;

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
 * Builder with setters for the attributes in {@link PieColorsModel}.
 */
public interface PieColorsModelBuilder {
    /**
     * Epoxy combines the key strings into one numeric id. Keep ids distinct among sibling models
     * so diffing does not confuse rows.
     */
    PieColorsModelBuilder id(CharSequence key, CharSequence... keys);

    PieColorsModelBuilder id(long id);

    PieColorsModelBuilder id(CharSequence key, long id);

    PieColorsModelBuilder id(long id, long id2);

    PieColorsModelBuilder id(CharSequence key);

    PieColorsModelBuilder id(Number... ids);

    /**
     * Set the layout for this model.
     */
    PieColorsModelBuilder layout(int layoutRes);

    /**
     * Sets the PieColors value stored on the model, alongside the selected flag below.
     */
    PieColorsModelBuilder colors(PieColors colors);

    PieColorsModelBuilder selected(boolean selected);

    PieColorsModelBuilder onClick(Function1<? super View, Unit> clickListener);

    /**
     * set a long click listener that provides a <b>reference</b> to the rendered view
     */
    PieColorsModelBuilder onLongClick(Function1<? super View, Boolean> longClickListener);

    /**
     * The callback takes an Integer argument and returns nothing, unlike onLongClick, which must
     * return a Boolean.
     */
    PieColorsModelBuilder onMenuClick(Function1<? super Integer, Unit> menuClickListener);

    /**
     * Overrides how many grid spans this model occupies.
     */
    PieColorsModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    PieColorsModelBuilder onBind(
            OnModelBoundListener<PieColorsModel_, EsEpoxyHolder> listener);

    PieColorsModelBuilder onUnbind(
            OnModelUnboundListener<PieColorsModel_, EsEpoxyHolder> listener);

    /**
     * Fires only while a visibility tracker is attached to the list.
     */
    PieColorsModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PieColorsModel_, EsEpoxyHolder> listener);

    PieColorsModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<PieColorsModel_, EsEpoxyHolder> listener);

}
