/*
 * Supplies the address for JoinCommunityPreference's onClickUrl, as a function object of a
 * preference model.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel

/**
 * Ignores the model and always returns the same community page URL.
 */
internal object JoinCommunityUrl : (PreferenceModel) -> String {

    override fun invoke(preferenceModel: PreferenceModel): String {
        return "https://plus.google.com/communities/100000000000000000001"
    }
}
