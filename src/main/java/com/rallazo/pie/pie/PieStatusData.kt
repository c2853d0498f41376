package com.rallazo.pie.pie

/**
 * Immutable bundle of status values; being a data class, copies compare by value.
 */
data class PieStatusData(
    val clockText: String,
    val dateText: String,
    val batteryText: String,
    val batteryLevel: Int,
    val notifications: List<PieNotificationView>
)
