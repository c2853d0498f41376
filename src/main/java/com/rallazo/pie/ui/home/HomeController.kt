/*
 * Drives the home settings screen and keeps the pie and nav-bar switches in line with the
 * permissions the app actually holds. On creation it turns off either switch whose permission is
 * missing, then listens for results from the permission screen and turns a switch back on only
 * when a true result arrives. On first attach it opens the permission screen once. The list itself
 * is built by homeEpoxyModels, and preference builders use the controller's permissionHelper,
 * prefs and travelerRouter.
 */
package com.rallazo.pie.ui.home

import android.content.ClipboardManager
import android.os.Bundle
import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.rallazo.director.scopes.destroy
import com.rallazo.epoxyktx.epoxyController
import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.essentials.securesettings.canWriteSecureSettings
import com.rallazo.essentials.ui.prefs.PrefsController
import com.rallazo.essentials.util.ext.results
import com.rallazo.essentials.util.ext.rxMain
import com.rallazo.essentials.util.ext.toast
import com.rallazo.injekt.inject
import com.rallazo.pie.R
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.ui.common.PermissionKey
import com.rallazo.pie.util.permission.PermissionHelper
import com.rallazo.scopes.rx.disposeBy
import com.rallazo.traveler.navigate

/**
 * Home
 */
class HomeController : PrefsController() {

  private val clipboardManager by inject<ClipboardManager>()

  internal val permissionHelper by inject<PermissionHelper>()
  internal val prefs by inject<Prefs>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A switch left on from an earlier run is turned off if its permission has since been lost.
    if (!permissionHelper.hasPiePermissions()) prefs.pieEnabled.set(false)
    if (!activity.canWriteSecureSettings()) prefs.hideNavBar.set(false)

    // Result code 123 matches the PermissionKey requests in this file and in PieEnabledPreference.
    // False results are filtered out, so a denied request leaves the switch off.
    travelerRouter.results<Boolean>(RESULT_CODE_PIE_PERMISSIONS)
      .filter { it }
      .subscribe {
        prefs.pieEnabled.set(true)
      }
      .disposeBy(destroy)
    // This subscription switches to rxMain before writing hideNavBar, so the write happens on the
    // main thread.
    travelerRouter.results<Boolean>(RESULT_CODE_NAV_BAR_PERMISSIONS)
      .filter { it }
      .observeOn(rxMain)
      .subscribe {
        prefs.hideNavBar.set(true)
      }
      .disposeBy(destroy)
  }

  override fun onAttach(view: View) {
    super.onAttach(view)
    // firstStart is cleared before navigating, so the permission screen opens automatically only
    // on the first attach after install.
    if (prefs.firstStart.get() && !permissionHelper.hasPiePermissions()) {
      prefs.firstStart.set(false)
      travelerRouter.navigate(
        PermissionKey(9, false, RESULT_CODE_PIE_PERMISSIONS)
      )
    }
  }

  override fun epoxyController(): EpoxyController = epoxyController {
    homeEpoxyModels(this@HomeController)(this)
  }

  /**
   * Attached to a preference, a click copies the action string to the clipboard and shows a toast.
   * Returning true reports the click as handled.
   */
  internal fun PreferenceModel.Builder.onClickBroadcast(action: String) {
    onClick {
      clipboardManager.text = action
      toast(R.string.msg_copied_to_clipboard)
      true
    }
  }

  override val toolbarTitleRes: Int
    get() = R.string.screen_label_home

  internal companion object {
    /**
     * These codes link a PermissionKey request to the results listener in onCreate, so they must
     * stay different from each other.
     */
    const val RESULT_CODE_PIE_PERMISSIONS = 123
    const val RESULT_CODE_NAV_BAR_PERMISSIONS = 122
  }
}
