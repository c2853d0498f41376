/*
 * DSL helpers for controllers: each creates a generated Epoxy model, applies the caller's setup
 * block, then adds the model.
 */
package com.rallazo.pie.ui.actionpicker

import com.airbnb.epoxy.EpoxyController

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
