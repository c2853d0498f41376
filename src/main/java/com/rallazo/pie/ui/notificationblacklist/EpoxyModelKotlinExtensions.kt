package com.rallazo.pie.ui.notificationblacklist

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.appBlacklistEntry(
  modelInitializer: AppBlacklistEntryModelBuilder.() -> Unit
) {
  // The initializer runs before addTo, so the model is fully set when added.
  AppBlacklistEntryModel_().apply(modelInitializer).addTo(this)
}
