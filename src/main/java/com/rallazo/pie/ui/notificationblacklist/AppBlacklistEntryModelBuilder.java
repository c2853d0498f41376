package com.rallazo.pie.ui.notificationblacklist;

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
 * Builder interface for the generated [Epoxy](https://github.com/airbnb/epoxy) model
 * {@link AppBlacklistEntryModel_}.
 */
public interface AppBlacklistEntryModelBuilder {
    /**
     * Sets a callback that overrides the span size of the model.
     */
    AppBlacklistEntryModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Every id overload returns this builder so calls can chain. Epoxy uses the resulting id to
     * match this row across model rebuilds.
     */
    AppBlacklistEntryModelBuilder id(CharSequence charSequence, CharSequence... charSequences);

    AppBlacklistEntryModelBuilder id(CharSequence charSequence, long l);

    AppBlacklistEntryModelBuilder id(long l, long l1);

    AppBlacklistEntryModelBuilder id(Number... number);

    AppBlacklistEntryModelBuilder id(long l);

    AppBlacklistEntryModelBuilder id(CharSequence charSequence);

    /**
     * Replaces the layout that the model would otherwise pick for itself.
     */
    AppBlacklistEntryModelBuilder layout(int layoutRes);

    /**
     * The entry is compared by value in equals and hashCode, so a changed entry makes Epoxy rebind
     * the row.
     */
    AppBlacklistEntryModelBuilder entry(AppBlacklistEntry entry);

    /**
     * Equality only sees whether a click listener is set, not which one.
     */
    AppBlacklistEntryModelBuilder onClick(Function1<? super View, Unit> clickListener);

    AppBlacklistEntryModelBuilder onLongClick(Function1<? super View, Boolean> clickListener);

    /**
     * Set a hook that will be called when this model is bound to a view.
     */
    AppBlacklistEntryModelBuilder onBind(OnModelBoundListener<AppBlacklistEntryModel_, EsEpoxyHolder> listener);

    /**
     * Set a hook that will be called when this model is unbound from a view.
     */
    AppBlacklistEntryModelBuilder onUnbind(OnModelUnboundListener<AppBlacklistEntryModel_, EsEpoxyHolder> listener);

    /**
     * Set a hook that will be called when this model's visibility changes.
     */
    AppBlacklistEntryModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AppBlacklistEntryModel_, EsEpoxyHolder> listener);

    /**
     * Set a hook that will be called when this model's visibility state changes.
     */
    AppBlacklistEntryModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AppBlacklistEntryModel_, EsEpoxyHolder> listener);
}
