/*
 * One notification's icon, package, launch intent, key and auto-dismiss flag.
 */
package com.rallazo.pie.data.notifications

import android.app.PendingIntent

data class NotificationData(
    val iconRes: Int,
    val packageName: String,
    val contentIntent: PendingIntent,
    val key: String,
    val autoDismiss: Boolean
)
