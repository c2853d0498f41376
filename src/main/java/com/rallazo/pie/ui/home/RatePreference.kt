/*
 * Configures the rating row. Invoked on a PreferenceModel.Builder, it sets key, summary and title,
 * and passes RateUrl to onClickUrl as the function that supplies the address.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.epoxyprefs.onClickUrl
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

internal object RatePreference : (PreferenceModel.Builder) -> Unit {

    override fun invoke(receiver: PreferenceModel.Builder) {
        receiver.key("about_rate")
        receiver.summary(R.string.pref_summary_rate)
        receiver.title(R.string.pref_title_rate)
        receiver.onClickUrl(RateUrl)
    }
}
