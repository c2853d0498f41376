/*
 * Navigation key carrying the icon to edit and the result code for returning edits; it opens
 * PieIconEditorController with horizontal navigation options.
 */
package com.rallazo.pie.ui.iconeditor

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.horizontal
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import com.rallazo.pie.data.icon.PieIcon
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PieIconEditorKey(
    val icon: PieIcon,
    val resultCode: Int
) : ControllerKey(
    ::PieIconEditorController,
    NavOptions().horizontal()
)
