/*
 * Pushes every emitted PieColorsState into the given Epoxy controller via setData, so each new
 * state rebuilds the list.
 */
package com.rallazo.pie.ui.colors;

import com.airbnb.epoxy.TypedEpoxyController;

import io.reactivex.functions.Consumer;

final class DataConsumer<T> implements Consumer<PieColorsState> {
    final TypedEpoxyController $controller;

    DataConsumer(TypedEpoxyController typedEpoxyController) {
        this.$controller = typedEpoxyController;
    }

    @Override
    public final void accept(PieColorsState data) {
        // Called once per emission; the subscription in PieColorsFragment delivers these on the
        // Android main thread.
        this.$controller.setData(data);
    }
}
