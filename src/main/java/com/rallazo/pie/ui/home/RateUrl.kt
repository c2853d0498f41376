/*
 * Supplies the address for RatePreference's onClickUrl, and that address carries the app's own
 * package name, com.rallazo.pie.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel

/**
 * Returns a fixed store listing URL and ignores the given preference model.
 */
internal object RateUrl : (PreferenceModel) -> String {

    override fun invoke(preferenceModel: PreferenceModel): String {
        return "https://play.google.com/store/apps/details?id=com.rallazo.pie"
    }
}
