/*
 * Draws a pie item's icon at its point after the base PiePoint drawing, tinting it with iconColor
 * and fading it with the menu.
 */
package com.rallazo.pie.pie

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import androidx.core.graphics.withTranslation
import com.rallazo.pie.data.items.PieItem
import com.rallazo.pie.ui.common.PieItemImageView
import com.rallazo.pie.util.ext.setColorFilterIfChanged

data class PiePointItem(
  val view: PieItemImageView,
  val item: PieItem
) : PiePoint(null) {

  var iconColor: Int = 0

  override fun draw(
    canvas: Canvas,
    paint: Paint,
    color: Int,
    alphaFraction: Float,
    growFraction: Float
  ) {
    super.draw(canvas, paint, color, alphaFraction, growFraction)

    view.setColorFilterIfChanged(iconColor, PorterDuff.Mode.SRC_ATOP)
    // An alphaFraction of 0.5 gives imageAlpha 127 after truncation.
    view.imageAlpha = (255 * alphaFraction).toInt()

    // Offsets by half the view size so the icon is centred on x, y; the halving is integer
    // division, so a 25-pixel width shifts by 12.
    val dstX = x.toFloat() - view.width / 2
    val dstY = y.toFloat() - view.height / 2

    canvas.withTranslation(dstX, dstY) { view.draw(this) }
  }

}
