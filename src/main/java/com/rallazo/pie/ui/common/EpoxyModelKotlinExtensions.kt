/*
 * Lets an EpoxyController build and add a PermissionModel_ through a builder lambda.
 */
package com.rallazo.pie.ui.common

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.permission(modelInitializer: PermissionModelBuilder.() -> Unit) {
    PermissionModel_().apply(modelInitializer).addTo(this)
}
