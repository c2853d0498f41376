/*
 * Immutable snapshot of the pie status texts, battery level and notifications.
 */
package com.rallazo.pie.pie

data class PieStatusData(
    val clockText: String,
    val dateText: String,
    val batteryText: String,
    val batteryLevel: Int,
    val notifications: List<PieNotificationView>
)
