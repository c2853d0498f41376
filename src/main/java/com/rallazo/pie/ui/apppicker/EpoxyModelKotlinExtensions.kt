package com.rallazo.pie.ui.apppicker

import com.airbnb.epoxy.EpoxyController

/**
 * Builds one AppInfoModel_, runs the initializer on it, then adds it to this controller.
 */
fun EpoxyController.appInfo(modelInitializer: AppInfoModelBuilder.() -> Unit) {
  AppInfoModel_().apply(modelInitializer).addTo(this)
}
