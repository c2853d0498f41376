/*
 * Declares the setters for a category row model in an Epoxy list. Each setter returns the same
 * builder type, so calls can be chained in one expression. The bind, unbind and visibility
 * callbacks are typed to PieColorsCategoryModel_ and EsEpoxyHolder, so a listener gets the
 * concrete model and holder without casting.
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
 * Builder with setters for the attributes in {@link PieColorsCategoryModel}.
 */
public interface PieColorsCategoryModelBuilder {
    /**
     * Epoxy combines the key strings into one numeric model id. Ids should be unique among the
     * models of one list so that diffing can match rows across builds.
     */
    PieColorsCategoryModelBuilder id(CharSequence key, CharSequence... keys);

    PieColorsCategoryModelBuilder id(long id);

    PieColorsCategoryModelBuilder id(CharSequence key, long id);

    PieColorsCategoryModelBuilder id(long id, long id2);

    PieColorsCategoryModelBuilder id(CharSequence key);

    /**
     * The numbers are folded into a single id, so the same values give the same id on every build.
     */
    PieColorsCategoryModelBuilder id(Number... ids);

    /**
     * Set the layout for this model.
     */
    PieColorsCategoryModelBuilder layout(int layoutRes);

    PieColorsCategoryModelBuilder title(String title);

    /**
     * The Kotlin lambda receives the clicked view and returns Unit, meaning no result.
     */
    PieColorsCategoryModelBuilder onClick(Function1<? super View, Unit> clickListener);

    /**
     * set a long click listener that provides a <b>reference</b> to the rendered view
     */
    PieColorsCategoryModelBuilder onLongClick(Function1<? super View, Boolean> longClickListener);

    /**
     * Lets this model choose its own span count in a grid layout instead of the default.
     */
    PieColorsCategoryModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    PieColorsCategoryModelBuilder onBind(
            OnModelBoundListener<PieColorsCategoryModel_, EsEpoxyHolder> listener);

    PieColorsCategoryModelBuilder onUnbind(
            OnModelUnboundListener<PieColorsCategoryModel_, EsEpoxyHolder> listener);

    /**
     * Reports discrete Epoxy visibility states, while onVisibilityChanged reports finer visible
     * amounts. Both fire only when a visibility tracker is attached to the list.
     */
    PieColorsCategoryModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PieColorsCategoryModel_, EsEpoxyHolder> listener);

    PieColorsCategoryModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<PieColorsCategoryModel_, EsEpoxyHolder> listener);

}
