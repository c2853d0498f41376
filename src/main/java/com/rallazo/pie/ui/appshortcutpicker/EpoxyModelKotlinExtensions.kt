package com.rallazo.pie.ui.appshortcutpicker

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.appWithShortcut(
    modelInitializer: AppWithShortcutModelBuilder.() -> Unit) {
  // Builds the generated model, applies the caller's settings, then adds it to this controller.
  AppWithShortcutModel_().apply(modelInitializer)
      .addTo(this)
}
