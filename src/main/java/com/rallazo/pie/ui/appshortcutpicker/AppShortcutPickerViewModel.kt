/*
 * Loads the shortcuts of each launchable app off the main thread once, when the view model is
 * created, and publishes them into the picker state. Selecting a shortcut then returns it to the
 * previous screen. Apps whose shortcut query throws are skipped, so the list may cover only some
 * apps. A single setState at the end replaces the list and the loading flag together.
 */
package com.rallazo.pie.ui.appshortcutpicker

import android.content.Context
import com.rallazo.appshortcutscompat.AppShortcutsCompat
import com.rallazo.essentials.apps.AppStore
import com.rallazo.essentials.ui.mvrx.MvRxViewModel
import com.rallazo.essentials.util.ext.coroutinesIo
import com.rallazo.essentials.util.ext.goBackWithResult
import com.rallazo.injekt.annotations.Factory
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.traveler.Router
import kotlinx.coroutines.launch

@Factory(scopeName = "controller_scope")
class AppShortcutPickerViewModel(
    private val key: AppShortcutPickerKey,
    private val context: Context,
    appStore: AppStore,
    private val router: Router
) : MvRxViewModel<AppShortcutPickerState>(AppShortcutPickerState()) {

    init {
        // Launched from init, so loading starts as soon as the view model is built and runs on
        // coroutinesIo within the view model's coroutineScope.
        coroutineScope.launch(coroutinesIo) {
            val shortcuts = appStore.launchableApps()
                .flatMap { app ->
                    try {
                        AppShortcutsCompat.getAppShortcuts(context, app.packageName).asSequence()
                            .distinctBy { app.packageName + it.id }
                            .map {
                                AppWithShortcut(
                                    app,
                                    it,
                                    PieIcon(PieIcon.TYPE_APP_SHORTCUT, app.packageName + "=:=" + it.id))
                            }
                            .toList()
                    } catch (e: Exception) {
                        // apps whose shortcuts can't be read are skipped
                        emptyList<AppWithShortcut>()
                    }
                }

            setState { copy(shortcuts = shortcuts, loading = false) }
        }
    }

    fun shortcutSelected(appWithShortcut: AppWithShortcut) {
        // Goes back under the key's result code with a Pair of the app and its shortcut as the
        // result.
        router.goBackWithResult(key.resultCode, appWithShortcut.app to appWithShortcut.shortcut)
    }
}
