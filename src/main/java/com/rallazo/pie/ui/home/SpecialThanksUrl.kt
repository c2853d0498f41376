/*
 * Supplies a fixed page address in the same (PreferenceModel) -> String shape as the address
 * functions passed to onClickUrl.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel

/**
 * Returns a constant page URL and ignores the preference model argument.
 */
internal object SpecialThanksUrl : (PreferenceModel) -> String {

    override fun invoke(preferenceModel: PreferenceModel): String {
        return "https://plus.google.com/+ExampleCommunityPage"
    }
}
