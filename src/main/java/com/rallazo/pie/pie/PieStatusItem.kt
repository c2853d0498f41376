package com.rallazo.pie.pie

import android.graphics.Paint

/**
 * Private at top level, so only code in this file can use it.
 */
private data class PieStatusItem(
    val text: String,
    val offsetX: Float,
    val offsetY: Float,
    val paint: Paint
)
