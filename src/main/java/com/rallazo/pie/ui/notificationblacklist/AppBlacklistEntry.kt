/*
 * Pairs an app's info with whether that app is blacklisted.
 */
package com.rallazo.pie.ui.notificationblacklist

import com.rallazo.essentials.apps.AppInfo

data class AppBlacklistEntry(
  val app: AppInfo,
  val blacklisted: Boolean
)
