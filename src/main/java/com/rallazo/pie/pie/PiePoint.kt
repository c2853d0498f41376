/*
 * Callers set x, y and radius, then call draw each frame with a shared Paint. draw overwrites the
 * paint's color and alpha, so later drawing must set them again. For example, radius 40 with
 * growFraction 0.5 draws a circle of radius 20 and a 20 by 20 icon from (x-10, y-10).
 */
package com.rallazo.pie.pie

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * A round point of the pie (a snap or an item point) at (x, y), drawn as a filled circle with an
 * optional icon in its middle.
 */
abstract class PiePoint(private val icon: Drawable? = null) {

    var x = 0
    var y = 0
    var radius = 0

    open fun draw(
        canvas: Canvas,
        paint: Paint,
        @ColorInt color: Int,
        alphaFraction: Float,
        growFraction: Float
    ) {
        paint.color = color
        // This follows the color assignment because setting the color also sets the alpha from the
        // color. It maps 0..1 to 0..255 with truncation, so 0.5 gives 127.
        paint.alpha = (255 * alphaFraction).toInt()
        val drawRadius = radius * growFraction
        canvas.drawCircle(x.toFloat(), y.toFloat(), drawRadius, paint)
        icon?.let {
            // The bounds span drawRadius in total, half the circle's diameter, centered on the
            // point.
            it.setBounds((x - drawRadius / 2).toInt(), (y - drawRadius / 2).toInt(),
                (x + drawRadius / 2).toInt(), (y + drawRadius / 2).toInt())
            // The icon takes the paint's alpha so that it fades together with its circle.
            it.alpha = paint.alpha
            it.draw(canvas)
        }
    }
}
