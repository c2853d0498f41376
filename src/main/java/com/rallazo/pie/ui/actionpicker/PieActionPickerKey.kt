package com.rallazo.pie.ui.actionpicker

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.horizontal
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

/**
 * The picked action comes back under resultCode; level is the level the action is made for.
 */
@Parcelize
data class PieActionPickerKey(val level: Int, val resultCode: Int) :
  ControllerKey(::PieActionPickerController, NavOptions().horizontal())
