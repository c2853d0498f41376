package com.rallazo.pie.pie

import android.graphics.Paint

/**
 * One line of the pie status, drawn by PieStatus.
 */
internal data class PieStatusItem(
    val text: String,
    val offsetX: Float,
    val offsetY: Float,
    val paint: Paint
)
