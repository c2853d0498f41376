package com.rallazo.pie.ui.iconeditor

import com.airbnb.epoxy.EpoxyController

/**
 * Applies the caller's settings to a new header model, then adds it here.
 */
inline fun EpoxyController.pieIconEditorHeader(modelInitializer: PieIconEditorHeaderBuilder.() -> Unit) {
    PieIconEditorHeader_().apply(modelInitializer).addTo(this)
}
