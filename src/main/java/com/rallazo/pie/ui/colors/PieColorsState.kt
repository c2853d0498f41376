/*
 * Immutable screen state; the active identifier and the categories both default to empty.
 */
package com.rallazo.pie.ui.colors

data class PieColorsState(
    val activeColors: String = "",
    val categories: List<PieColorsCategory> = emptyList()
)
