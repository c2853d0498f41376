/*
 * Epoxy DSL helper that builds an AppWithShortcutModel_, applies the initializer block and adds
 * the model to this controller.
 */
package com.rallazo.pie.ui.appshortcutpicker

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.appWithShortcut(
    modelInitializer: AppWithShortcutModelBuilder.() -> Unit) {
  AppWithShortcutModel_().apply(modelInitializer)
      .addTo(this)
}
