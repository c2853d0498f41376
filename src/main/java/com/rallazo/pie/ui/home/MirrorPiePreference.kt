/*
 * Configures the mirror pie checkbox, stored under "mirror_pie" and checked by default; the
 * builder is filled in place and nothing is returned.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CheckboxPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

object MirrorPiePreference : (CheckboxPreferenceModel.Builder) -> Unit {
    override fun invoke(builder: CheckboxPreferenceModel.Builder) {
        builder.key("mirror_pie")
        builder.defaultValue(true)
        builder.summary(R.string.pref_summary_mirror_pie)
        builder.title(R.string.pref_title_mirror_pie)
    }
}
