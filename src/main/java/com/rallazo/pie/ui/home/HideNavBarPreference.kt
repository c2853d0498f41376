/*
 * Configures the checkbox row for hiding the nav bar. onChange returns whether the new value is
 * accepted. It checks the permission through the controller's activity and opens SecureSettingsKey
 * through the controller's router. The request carries
 * HomeController.RESULT_CODE_NAV_BAR_PERMISSIONS as its result code.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CheckboxPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.securesettings.SecureSettingsKey
import com.rallazo.essentials.securesettings.canWriteSecureSettings
import com.rallazo.pie.R
import com.rallazo.traveler.navigate

internal class HideNavBarPreference(
    private val controller: HomeController
) : (CheckboxPreferenceModel.Builder) -> Unit {

    override fun invoke(receiver: CheckboxPreferenceModel.Builder) {
        // This key also appears in the dependency of the nav bar settings entry, so rename both
        // together.
        receiver.key("hide_nav_bar__")
        receiver.summary(R.string.pref_summary_hide_nav_bar)
        receiver.title(R.string.pref_title_hide_nav_bar)
        // enabling requires the secure settings permission, otherwise the change is rejected
        receiver.onChange { _, newValue ->
            val enabled = newValue as Boolean
            // Turning the option off is always accepted. Only turning it on needs the permission
            // check.
            if (enabled && !controller.activity.canWriteSecureSettings()) {
                // The result code lets the reply from the permission screen be matched to this
                // request. The method returns right after navigating, without waiting for that
                // reply.
                controller.travelerRouter.navigate(
                    SecureSettingsKey(HomeController.RESULT_CODE_NAV_BAR_PERMISSIONS)
                )
                // The stored value stays unchanged, and the user is sent to grant the permission
                // instead.
                false
            } else {
                true
            }
        }
    }
}
