/*
 * Shows a screen listing app shortcuts and rebuilds the Epoxy list from each
 * AppShortcutPickerViewModel state. It shows a loading row while loading, and otherwise one row
 * per shortcut whose click reports that shortcut to the view model.
 */
package com.rallazo.pie.ui.appshortcutpicker

import com.airbnb.epoxy.EpoxyController
import com.rallazo.essentials.ui.epoxy.simpleLoading
import com.rallazo.essentials.ui.mvrx.simpleEpoxyController
import com.rallazo.essentials.ui.mvrx.viewModel
import com.rallazo.essentials.ui.simple.SimpleController
import com.rallazo.pie.R

class AppShortcutPickerController : SimpleController() {

  private val viewModel: AppShortcutPickerViewModel by viewModel()

  override fun epoxyController(): EpoxyController =
    simpleEpoxyController(viewModel) { state ->
      if (state.loading) {
        simpleLoading {
          id("loading")
        }
      } else {
        state.shortcuts.forEach { shortcut ->
          appWithShortcut {
            // Joining the package name and shortcut id keeps row ids distinct when different apps
            // use the same shortcut id.
            id("${shortcut.app.packageName}${shortcut.shortcut.id}")
            appWithShortcut(shortcut)
            onClick { viewModel.shortcutSelected(shortcut) }
          }
        }
      }
    }

  override val toolbarTitleRes get() = R.string.screen_label_app_shortcut_picker
}
