/*
 * Shows the apps to pick from. While the view model's state is loading, the list holds a single
 * loading row. Once loaded, it holds one row per app, and each click goes back to the view model.
 */
package com.rallazo.pie.ui.apppicker

import com.airbnb.epoxy.EpoxyController
import com.rallazo.essentials.ui.epoxy.simpleLoading
import com.rallazo.essentials.ui.mvrx.simpleEpoxyController
import com.rallazo.essentials.ui.mvrx.viewModel
import com.rallazo.essentials.ui.simple.SimpleController
import com.rallazo.pie.R

class AppPickerController : SimpleController() {

  private val viewModel: AppPickerViewModel by viewModel()

  override fun epoxyController(): EpoxyController =
    simpleEpoxyController(viewModel) { state ->
      if (state.loading) {
        simpleLoading {
          id("loading")
        }
      } else {
        state.apps.forEach { app ->
          appInfo {
            // The package name is the row's id, so a row keeps its identity across rebuilds and
            // Epoxy can diff the lists. Each package should appear only once.
            id(app.packageName)
            app(app)
            // The click passes the AppInfo this row was built from, not a position in the list.
            onClick { viewModel.appClicked(app) }
          }
        }
      }
    }

  override val toolbarTitleRes get() = R.string.screen_label_app_picker
}
