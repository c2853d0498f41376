/*
 * Pairs a notification with its image view; the x and y position stays out of equality.
 */
package com.rallazo.pie.pie

import android.widget.ImageView
import com.rallazo.pie.data.notifications.NotificationData

data class PieNotificationView(
  val view: ImageView,
  val notification: NotificationData
) {
  var x: Float = 0f
  var y: Float = 0f
}
