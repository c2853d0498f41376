/*
 * Parcelable navigation key that opens PieColorsEditorController with horizontal nav options,
 * carrying the string shown as its toolbar title.
 */
package com.rallazo.pie.ui.colorseditor

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.horizontal
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PieColorsEditorKey(val key: String) :
    ControllerKey(::PieColorsEditorController, NavOptions().horizontal())
