/*
 * Holds the blacklist screen's app entries and a loading flag, which starts true with no entries.
 */
package com.rallazo.pie.ui.notificationblacklist

data class NotificationBlacklistState(
    val entries: List<AppBlacklistEntry> = listOf(),
    val loading: Boolean = true
)
