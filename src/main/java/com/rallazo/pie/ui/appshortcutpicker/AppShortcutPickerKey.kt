/*
 * Navigation key that opens the shortcut picker with a horizontal transition and carries a result
 * code; @Parcelize lets it go into a Bundle.
 */
package com.rallazo.pie.ui.appshortcutpicker

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.horizontal
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppShortcutPickerKey(val resultCode: Int) :
  ControllerKey(
    factory = ::AppShortcutPickerController,
    navOptions = NavOptions().horizontal()
  )
