package com.rallazo.pie.ui.colors

import com.airbnb.epoxy.EpoxyController

/**
 * Creates a [PieColorsCategoryModel_], configures it through the [PieColorsCategoryModelBuilder]
 * methods in [modelInitializer] and adds it to this controller.
 */
inline fun EpoxyController.pieColorsCategory(modelInitializer: PieColorsCategoryModelBuilder.() -> Unit) {
    PieColorsCategoryModel_().apply { modelInitializer() }.addTo(this)
}

/**
 * Creates a [PieColorsModel_], configures it through the [PieColorsModelBuilder]
 * methods in [modelInitializer] and adds it to this controller.
 */
inline fun EpoxyController.pieColors(modelInitializer: PieColorsModelBuilder.() -> Unit) {
    PieColorsModel_().apply { modelInitializer() }.addTo(this)
}
