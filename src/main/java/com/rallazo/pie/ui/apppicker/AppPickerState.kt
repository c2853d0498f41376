/*
 * Immutable picker state, starting as loading with no apps.
 */
package com.rallazo.pie.ui.apppicker

import com.rallazo.essentials.apps.AppInfo

data class AppPickerState(
  val apps: List<AppInfo> = emptyList(),
  val loading: Boolean = true
)
