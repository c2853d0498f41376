/*
 * Pairs a pie item with its view; the slice geometry fields below stay out of data-class equality.
 */
package com.rallazo.pie.pie

import com.rallazo.pie.data.items.PieItem
import com.rallazo.pie.ui.common.PieItemImageView

data class PieMenuItem(
  val view: PieItemImageView,
  val item: PieItem
) {
  var startAngle: Float = 0f
  var sweep: Float = 0f
  var radius: Int = 0
}
