/*
 * Navigation key that opens BuiltInIconPickerDialog as a dialog; the dialog reads resultCode back
 * to tag its result.
 */
package com.rallazo.pie.ui.iconpicker.builtiniconpicker

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.dialog
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BuiltInIconPickerKey(
    val resultCode: Int
) : ControllerKey(::BuiltInIconPickerDialog, NavOptions().dialog())
