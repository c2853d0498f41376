/*
 * Configures the show status checkbox under "show_status", checked by default;
 * NotificationsPreference and StatusDelayPreference both name this key as their dependency.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CheckboxPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

object ShowStatusPreference : (CheckboxPreferenceModel.Builder) -> Unit {
    override fun invoke(builder: CheckboxPreferenceModel.Builder) {
        builder.key("show_status")
        builder.defaultValue(true)
        builder.summary(R.string.pref_summary_show_status)
        builder.title(R.string.pref_title_show_status)
    }
}
