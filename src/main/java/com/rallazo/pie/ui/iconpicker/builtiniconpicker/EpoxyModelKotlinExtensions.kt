package com.rallazo.pie.ui.iconpicker.builtiniconpicker

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.builtInIcon(
    modelInitializer: BuiltInIconModelBuilder.() -> Unit
) {
    // Applies the initializer to a fresh generated model, then adds it to this controller.
    BuiltInIconModel_().apply(modelInitializer).addTo(this)
}
