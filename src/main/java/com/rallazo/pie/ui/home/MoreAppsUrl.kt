/*
 * Supplies the address for MoreAppsPreference's onClickUrl, as a function object of a preference
 * model.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel

/**
 * Returns one fixed developer page URL, whatever preference model is passed.
 */
internal object MoreAppsUrl : (PreferenceModel) -> String {

    override fun invoke(preferenceModel: PreferenceModel): String {
        return "https://play.google.com/store/apps/developer?id=Example+Developer"
    }
}
