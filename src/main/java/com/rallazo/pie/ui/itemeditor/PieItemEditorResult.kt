/*
 * Plain value pairing an edited item with its level and index.
 */
package com.rallazo.pie.ui.itemeditor

import com.rallazo.pie.data.items.PieItem

data class PieItemEditorResult(
    val item: PieItem,
    val level: Int,
    val index: Int
)
