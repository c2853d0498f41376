package com.rallazo.pie.ui.items

import com.airbnb.epoxy.EpoxyController

/**
 * Builds a PieItemModel_, applies the given setup and adds it to this controller.
 */
inline fun EpoxyController.pieItem(modelInitializer: PieItemModelBuilder.() -> Unit) {
  PieItemModel_().apply(modelInitializer).addTo(this)
}
