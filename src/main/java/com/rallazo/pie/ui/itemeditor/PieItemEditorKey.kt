/*
 * Parcelable navigation key that opens PieItemEditorController with horizontal navigation options.
 * It carries the item to edit, its level and index, and a result code.
 */
package com.rallazo.pie.ui.itemeditor

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.horizontal
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import com.rallazo.pie.data.items.PieItem
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PieItemEditorKey(
    val item: PieItem,
    val level: Int,
    val index: Int,
    val resultCode: Int
) : ControllerKey(::PieItemEditorController, NavOptions().horizontal())
