/*
 * Lets a controller build, configure and add a pie item model inline.
 */
package com.rallazo.pie.ui.items

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.pieItem(modelInitializer: PieItemModelBuilder.() -> Unit) {
  PieItemModel_().apply(modelInitializer).addTo(this)
}
