package com.rallazo.pie.ui.colorseditor

/**
 * Defaults to an empty list, so no items show until colors are set.
 */
data class PieColorsEditorState(val colors: List<PieColor> = emptyList())
