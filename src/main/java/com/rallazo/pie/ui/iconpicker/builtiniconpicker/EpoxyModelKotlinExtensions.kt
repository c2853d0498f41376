/*
 * Kotlin DSL adding a generated BuiltInIconModel_, configured by the builder block, to a
 * controller.
 */
package com.rallazo.pie.ui.iconpicker.builtiniconpicker

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.builtInIcon(
    modelInitializer: BuiltInIconModelBuilder.() -> Unit
) {
    BuiltInIconModel_().apply(modelInitializer).addTo(this)
}
