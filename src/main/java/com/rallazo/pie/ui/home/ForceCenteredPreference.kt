/*
 * Configures the force centered checkbox, stored under "force_centered" and checked by default;
 * invoking the object fills in whatever builder the caller passes.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CheckboxPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

object ForceCenteredPreference : (CheckboxPreferenceModel.Builder) -> Unit {
    override fun invoke(builder: CheckboxPreferenceModel.Builder) {
        builder.defaultValue(true)
        builder.key("force_centered")
        builder.summary(R.string.pref_summary_force_centered)
        builder.title(R.string.pref_title_force_centered)
    }
}
