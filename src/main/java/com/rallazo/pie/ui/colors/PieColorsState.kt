package com.rallazo.pie.ui.colors

/**
 * The default values let an initial state be built with no arguments.
 */
data class PieColorsState(
    val activeColors: String = "",
    val categories: List<PieColorsCategory> = emptyList()
)
