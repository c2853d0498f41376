/*
 * Navigation key that opens the icon picker screen with a horizontal transition and carries a
 * result code.
 */
package com.rallazo.pie.ui.iconpicker

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.horizontal
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

@Parcelize data class PieIconPickerKey(val resultCode: Int) :
  ControllerKey(::PieIconPickerController, NavOptions().horizontal())
