/*
 * Configures a new icon picker option model in a lambda, then adds it to this controller.
 */
package com.rallazo.pie.ui.iconpicker

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.iconPickerOption(modelInitializer: IconPickerOptionModelBuilder.() -> Unit) {
    IconPickerOptionModel_().apply(modelInitializer).addTo(this)
}
