package com.rallazo.pie.ui.itemeditor

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.pieItemAction(
    modelInitializer: PieItemActionModelBuilder.() -> Unit
) {
    // Applies the initializer to a fresh generated model, then adds it to this controller.
    PieItemActionModel_().apply(modelInitializer).addTo(this)
}
