/*
 * Builds the settings row that leads to the nav bar settings screen. When invoked on a
 * PreferenceModel.Builder, it sets the row's key, texts and dependency. Its click handler asks the
 * HomeController's traveler router to navigate to NavBarSettingsKey with a horizontal transition.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.epoxyprefs.dependency
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.hidenavbar.NavBarSettingsKey
import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.horizontal
import com.rallazo.pie.R
import com.rallazo.traveler.navigate

internal class HideNavBarSettingsPreference(
    private val controller: HomeController
) : (PreferenceModel.Builder) -> Unit {

    override fun invoke(receiver: PreferenceModel.Builder) {
        receiver.key("hide_nav_bar_settings")
        receiver.summary(R.string.pref_summary_hide_nav_bar_settings)
        receiver.title(R.string.pref_title_hide_nav_bar_settings)
        // This entry is enabled only while the hide_nav_bar__ checkbox is true, so the key must
        // match HideNavBarPreference.
        receiver.dependency("hide_nav_bar__", true)
        receiver.onClick {
            controller.travelerRouter.navigate(
                NavBarSettingsKey(false, false),
                NavOptions().horizontal()
            )
            // Returning true reports the click as handled.
            true
        }
    }
}
