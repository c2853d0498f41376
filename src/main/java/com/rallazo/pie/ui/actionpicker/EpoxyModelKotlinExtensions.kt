package com.rallazo.pie.ui.actionpicker

import com.airbnb.epoxy.EpoxyController

/**
 * Configures a fresh model and then adds it, so Epoxy sees its id and attributes set; call while
 * the controller builds models.
 */
inline fun EpoxyController.pieActionCategory(
  modelInitializer: PieActionCategoryModelBuilder.() -> Unit
) {
  val model_ = PieActionCategoryModel_()
  modelInitializer.invoke(model_)
  model_.addTo(this)
}

inline fun EpoxyController.pieAction(
  modelInitializer: PieActionModelBuilder.() -> Unit
) {
  val model_ = PieActionModel_()
  modelInitializer.invoke(model_)
  model_.addTo(this)
}
