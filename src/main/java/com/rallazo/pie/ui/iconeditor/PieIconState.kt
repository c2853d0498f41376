/*
 * The edited icon plus the palette, a default PiePalette until the store emits.
 */
package com.rallazo.pie.ui.iconeditor

import com.rallazo.pie.data.colors.PiePalette
import com.rallazo.pie.data.icon.PieIcon

data class PieIconState(
    val icon: PieIcon,
    val currentPalette: PiePalette = PiePalette()
)
