/*
 * Colors listed by the editor; the default is empty, so no rows render.
 */
package com.rallazo.pie.ui.colorseditor

data class PieColorsEditorState(val colors: List<PieColor> = emptyList())
