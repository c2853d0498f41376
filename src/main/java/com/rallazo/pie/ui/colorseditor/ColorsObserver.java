/*
 * Forwards each color list passed to the a callback into the TypedEpoxyController's setData, so
 * the controller rebuilds its models from that list.
 */
package com.rallazo.pie.ui.colorseditor;

import com.airbnb.epoxy.TypedEpoxyController;

import java.util.List;

final class ColorsObserver<T> implements d.b.d.e_2 {

final TypedEpoxyController controller;

ColorsObserver(TypedEpoxyController controller) {

this.controller = controller;

}

public final void applyColors(final List<PieColor> colors) {

this.controller.setData(colors);

}

@Override
public void a(Object object) {

this.applyColors((List<PieColor>)object);

}

}
