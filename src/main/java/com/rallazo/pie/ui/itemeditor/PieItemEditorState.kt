/*
 * Immutable view state holding the single item whose actions the rows render.
 */
package com.rallazo.pie.ui.itemeditor

import com.rallazo.pie.data.items.PieItem

data class PieItemEditorState(
    val item: PieItem
)
