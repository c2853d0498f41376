/*
 * Groups color schemes under one title for a list section.
 */
package com.rallazo.pie.ui.colors

data class PieColorsCategory(
    val title: String,
    val colors: List<PieColors>
)
