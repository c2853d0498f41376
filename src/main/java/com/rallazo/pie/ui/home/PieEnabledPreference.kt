/*
 * Sets up the switch that turns the pie on. It blocks turning the switch on until pie permissions
 * are held and sends the user to the permission screen instead.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.SwitchPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R
import com.rallazo.pie.ui.common.PermissionKey
import com.rallazo.traveler.navigate

internal class PieEnabledPreference(private val controller: HomeController) :
  ((SwitchPreferenceModel.Builder) -> Unit) {
  override fun invoke(builder: SwitchPreferenceModel.Builder) {
    builder.apply {
      key("pie_enabled")
      summary(R.string.pref_summary_pie_enabled)
      title(R.string.pref_title_pie_enabled)
      onChange { _, newValue ->
        // enabling without permissions requests them first and keeps the switch off
        if (newValue as Boolean && !controller.permissionHelper.hasPiePermissions()) {
          controller.travelerRouter.navigate(
            PermissionKey(9, false, HomeController.RESULT_CODE_PIE_PERMISSIONS)
          )
          // Returning false rejects the change. HomeController's result listener turns pieEnabled
          // on later, once the permission screen reports success.
          false
        } else {
          true
        }
      }
    }
  }
}
