// Stand-in for the maker's hide-nav-bar library (not served): its settings screen, here the
// switches of its two preferences, each shown when the key asks for it.
package com.rallazo.essentials.hidenavbar

import com.rallazo.epoxyktx.epoxyController
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.R
import com.rallazo.essentials.ui.prefs.PrefsController
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import com.rallazo.injekt.inject
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NavBarSettingsKey(
    val showManageSwitch: Boolean,
    val showHiddenSwitch: Boolean
) : ControllerKey(::NavBarSettingsController)

class NavBarSettingsController : PrefsController() {
    private val key by inject<NavBarSettingsKey>()
    private val prefs by inject<NavBarPrefs>()

    override val toolbarTitleRes get() = R.string.es_nav_bar_settings_title

    override fun epoxyController() = epoxyController {
        if (key.showManageSwitch) switchPreference {
            key(prefs.manageNavBar.key)
            title(R.string.es_nav_bar_manage)
            onChange { _, newValue -> prefs.manageNavBar.set(newValue as Boolean); invalidate(); false }
            defaultValue(prefs.manageNavBar.get())
            persistent(false)
        }
        if (key.showHiddenSwitch) switchPreference {
            key(prefs.navBarHidden.key)
            title(R.string.es_nav_bar_hidden)
            onChange { _, newValue -> prefs.navBarHidden.set(newValue as Boolean); invalidate(); false }
            defaultValue(prefs.navBarHidden.get())
            persistent(false)
        }
    }
}
