/*
 * Adds a generated PieItemActionModel_, configured by the builder block, to the controller.
 */
package com.rallazo.pie.ui.itemeditor

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.pieItemAction(
    modelInitializer: PieItemActionModelBuilder.() -> Unit
) {
    PieItemActionModel_().apply(modelInitializer).addTo(this)
}
