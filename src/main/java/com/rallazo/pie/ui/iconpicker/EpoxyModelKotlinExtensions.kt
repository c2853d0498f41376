package com.rallazo.pie.ui.iconpicker

import com.airbnb.epoxy.EpoxyController

/**
 * Creates one option model, applies the caller's settings to it, then adds it to this controller.
 */
inline fun EpoxyController.iconPickerOption(modelInitializer: IconPickerOptionModelBuilder.() -> Unit) {
    IconPickerOptionModel_().apply(modelInitializer).addTo(this)
}
