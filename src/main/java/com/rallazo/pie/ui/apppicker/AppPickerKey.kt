package com.rallazo.pie.ui.apppicker

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.horizontal
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

/**
 * The picked AppInfo comes back under resultCode.
 */
@Parcelize
data class AppPickerKey(val resultCode: Int) :
  ControllerKey(::AppPickerController, NavOptions().horizontal())
