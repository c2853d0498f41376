/*
 * One row's data: a title, a color int for setBackgroundColor, and its kind.
 */
package com.rallazo.pie.ui.colorseditor

data class PieColor(
    val title: String,
    val value: Int,
    val type: ColorType
)
