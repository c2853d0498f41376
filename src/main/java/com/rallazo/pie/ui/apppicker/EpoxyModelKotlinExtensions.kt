/*
 * Epoxy DSL helper that builds an AppInfoModel_, configures it and adds it to the controller.
 */
package com.rallazo.pie.ui.apppicker

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.appInfo(modelInitializer: AppInfoModelBuilder.() -> Unit) {
  AppInfoModel_().apply(modelInitializer).addTo(this)
}
