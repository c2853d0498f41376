/*
 * Adds an AppBlacklistEntryModel_, configured by the given builder lambda, to this
 * EpoxyController.
 */
package com.rallazo.pie.ui.notificationblacklist

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.appBlacklistEntry(
  modelInitializer: AppBlacklistEntryModelBuilder.() -> Unit
) {
  AppBlacklistEntryModel_().apply(modelInitializer).addTo(this)
}
