/*
 * Holds one color scheme's key, texts, flag bits, built-in marker and palette.
 */
package com.rallazo.pie.ui.colors

import com.rallazo.pie.data.colors.PiePalette

data class PieColors(
    val key: String,
    val title: String,
    val desc: String,
    val flags: Int,
    val builtIn: Boolean,
    val palette: PiePalette
)
