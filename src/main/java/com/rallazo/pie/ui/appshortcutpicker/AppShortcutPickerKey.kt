package com.rallazo.pie.ui.appshortcutpicker

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.horizontal
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so the key and its result code can be stored in a Bundle.
 */
@Parcelize
data class AppShortcutPickerKey(val resultCode: Int) :
  ControllerKey(
    factory = ::AppShortcutPickerController,
    navOptions = NavOptions().horizontal()
  )
