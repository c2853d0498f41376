/*
 * Shows the notification blacklist: toolbar menu clicks and row clicks go to
 * NotificationBlacklistViewModel, and its state is rendered as a list, with a single loading row
 * while loading and otherwise one checkable row per entry.
 */
package com.rallazo.pie.ui.notificationblacklist

import android.view.MenuItem
import com.airbnb.epoxy.EpoxyController
import com.rallazo.essentials.ui.epoxy.simpleLoading
import com.rallazo.essentials.ui.mvrx.simpleEpoxyController
import com.rallazo.essentials.ui.mvrx.viewModel
import com.rallazo.essentials.ui.simple.SimpleController
import com.rallazo.essentials.util.ext.andTrue
import com.rallazo.pie.R

class NotificationBlacklistController : SimpleController() {

  private val viewModel: NotificationBlacklistViewModel by viewModel()

  override val toolbarTitleRes get() = R.string.screen_label_notification_blacklist

  override val toolbarMenuRes get() = R.menu.controller_notification_blacklist

  override fun onToolbarMenuItemClicked(item: MenuItem) =
    viewModel.menuItemClicked(item.itemId).andTrue()

  override fun epoxyController(): EpoxyController = simpleEpoxyController(viewModel) { state: NotificationBlacklistState ->
    if (state.loading) {
      simpleLoading { id("loading") }
    } else {
      state.entries.forEach { entry ->
        appBlacklistEntry {
          // The id is package name plus app name, so x.y and Z give x.yZ; Epoxy tracks rows across
          // rebuilds by it.
          id("${entry.app.packageName}${entry.app.appName}")
          entry(entry)
          onClick { _ -> viewModel.entryClicked(entry) }
        }
      }
    }
  }
}
