/*
 * Pairs an installed app with one of its shortcuts and the icon key used to draw it.
 */
package com.rallazo.pie.ui.appshortcutpicker

import com.rallazo.appshortcutscompat.AppShortcut
import com.rallazo.essentials.apps.AppInfo
import com.rallazo.pie.data.icon.PieIcon

data class AppWithShortcut(
    val app: AppInfo,
    val shortcut: AppShortcut,
    val icon: PieIcon
)
