/*
 * Lets an Epoxy controller configure a generated header model in a block and add it.
 */
package com.rallazo.pie.ui.iconeditor

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.pieIconEditorHeader(modelInitializer: PieIconEditorHeaderBuilder.() -> Unit) {
    PieIconEditorHeader_().apply(modelInitializer).addTo(this)
}
