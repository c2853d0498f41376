/*
 * Configures the more-apps row. Invoked on a PreferenceModel.Builder, it sets key, summary and
 * title, and passes MoreAppsUrl to onClickUrl as the function that supplies the address.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.epoxyprefs.onClickUrl
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

internal object MoreAppsPreference : (PreferenceModel.Builder) -> Unit {

    override fun invoke(receiver: PreferenceModel.Builder) {
        receiver.key("about_more_apps")
        receiver.summary(R.string.pref_summary_more_apps)
        receiver.title(R.string.pref_title_more_apps)
        receiver.onClickUrl(MoreAppsUrl)
    }
}
