package com.rallazo.pie.ui.notificationblacklist

import com.rallazo.essentials.apps.AppInfo

/**
 * Pairs an app with its blacklist flag; equality compares both fields.
 */
data class AppBlacklistEntry(
  val app: AppInfo,
  val blacklisted: Boolean
)
