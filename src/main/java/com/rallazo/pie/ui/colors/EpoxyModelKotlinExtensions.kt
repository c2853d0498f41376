package com.rallazo.pie.ui.colors

import com.airbnb.epoxy.EpoxyController

/**
 * Creates a [PieColorsCategoryModel_], configures it through the [PieColorsCategoryModelBuilder]
 * methods in [modelInitializer] and adds it to this controller.
 */
inline fun EpoxyController.pieColorsCategory(modelInitializer: PieColorsCategoryModelBuilder.() -> Unit) {
    // The initializer runs before addTo, so the model already has its id and attributes when it
    // joins the controller.
    PieColorsCategoryModel_().apply { modelInitializer() }.addTo(this)
}

/**
 * Creates a [PieColorsModel_], configures it through the [PieColorsModelBuilder]
 * methods in [modelInitializer] and adds it to this controller.
 */
inline fun EpoxyController.pieColors(modelInitializer: PieColorsModelBuilder.() -> Unit) {
    PieColorsModel_().apply { modelInitializer() }.addTo(this)
}
