/*
 * Picker screen state: the shortcut list stays empty and loading stays true until loading
 * finishes.
 */
package com.rallazo.pie.ui.appshortcutpicker

data class AppShortcutPickerState(
    val shortcuts: List<AppWithShortcut> = emptyList(),
    val loading: Boolean = true
)
