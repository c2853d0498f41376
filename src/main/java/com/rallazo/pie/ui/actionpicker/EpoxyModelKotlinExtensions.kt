package com.rallazo.pie.ui.actionpicker

import com.airbnb.epoxy.EpoxyController

/**
 * Configures a fresh model and then adds it, so Epoxy sees its id and attributes set; call while
 * the controller builds models.
 */
inline fun EpoxyController.pieActionCategory(
  modelInitializer: PieActionCategoryModelBuilder.() -> Unit
) {
  PieActionCategoryModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.pieAction(
  modelInitializer: PieActionModelBuilder.() -> Unit
) {
  PieActionModel_().apply(modelInitializer).addTo(this)
}
