package com.rallazo.pie.ui.itemeditor;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder;
import com.rallazo.pie.data.items.PieItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder for a {@link PieItemActionModel}.
 */
public interface PieItemActionModelBuilder {

    /**
     * Only whether a click handler is set takes part in model equality, so swapping one handler
     * for another does not count as a change.
     */
    PieItemActionModelBuilder onClick(Function1<? super View, Unit> listener);

    PieItemActionModelBuilder onLongClick(Function1<? super View, Boolean> listener);

    PieItemActionModelBuilder viewModel(PieItemEditorViewModel viewModel);

    /**
     * The item is compared with its own equals, so a different but equal item counts as no change.
     */
    PieItemActionModelBuilder item(PieItem item);

    /**
     * This flag is compared by value, unlike the two handler callbacks.
     */
    PieItemActionModelBuilder longClick(boolean longClick);

    /**
     * Every id overload sets the identity the controller uses to match this model across rebuilds,
     * so keep ids stable and unique per item.
     */
    PieItemActionModelBuilder id(CharSequence key);

    PieItemActionModelBuilder id(CharSequence key, CharSequence... otherKeys);

    PieItemActionModelBuilder id(long id);

    PieItemActionModelBuilder id(long id1, long id2);

    PieItemActionModelBuilder id(CharSequence key, long id);

    PieItemActionModelBuilder id(Number... ids);

    /**
     * Overrides the default item_pie_action_editor layout.
     */
    PieItemActionModelBuilder layout(int layoutRes);

    /**
     * Callback invoked after this model's view has been bound.
     */
    PieItemActionModelBuilder onBind(
            OnModelBoundListener<PieItemActionModel_, EsEpoxyHolder> listener);

    /**
     * Callback invoked after this model's view has been unbound.
     */
    PieItemActionModelBuilder onUnbind(
            OnModelUnboundListener<PieItemActionModel_, EsEpoxyHolder> listener);

    /**
     * Callback invoked when the visibility state of this model changes.
     */
    PieItemActionModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PieItemActionModel_, EsEpoxyHolder> listener
    );

    /**
     * Callback invoked when the visible part of this model changes.
     */
    PieItemActionModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<PieItemActionModel_, EsEpoxyHolder> listener);

    /**
     * Sets a callback that overrides the span size of this model.
     */
    PieItemActionModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
