/*
 * Pushes each emitted list of icon options into a TypedEpoxyController through setData, which
 * rebuilds its models from that list.
 */
package com.rallazo.pie.ui.iconpicker;

import com.airbnb.epoxy.TypedEpoxyController;

import io.reactivex.functions.Consumer;

import java.util.List;

final class OptionsObserver<T> implements Consumer<List<PieIconOption>> {
  final TypedEpoxyController controller;

  OptionsObserver(TypedEpoxyController controller) {
    this.controller = controller;
  }

  @Override
  public final void accept(List<PieIconOption> it) {
    this.controller.setData(it);

  }
}
