/*
 * Parcelable key that opens PermissionDialog as a dialog; the dialog injects it to pick
 * permissions, result code and whether to finish the activity.
 */
package com.rallazo.pie.ui.common

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.dialog
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PermissionKey(val permissions: Int,
                         val finishActivity: Boolean = false,
                         val resultCode: Int) : ControllerKey(::PermissionDialog,
    NavOptions().dialog())
