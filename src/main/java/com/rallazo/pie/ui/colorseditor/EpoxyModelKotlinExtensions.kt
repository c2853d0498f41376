/*
 * Builds a PieColorModel_, applies the initializer block to it, then adds it to the receiving
 * controller.
 */
package com.rallazo.pie.ui.colorseditor

import com.airbnb.epoxy.EpoxyController

@Suppress("NOTHING_TO_INLINE", "unused")
inline fun EpoxyController.pieColor(crossinline modelInitializer: PieColorModelBuilder.() -> kotlin.Unit) = PieColorModel_()
    .apply { modelInitializer() }
    .addTo(this)
