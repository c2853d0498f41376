/*
 * Configures the rotate icons checkbox under "rotate_icons"; no default value is set here, so its
 * starting state is whatever the builder supplies.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CheckboxPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

object RotateIconsPreference : (CheckboxPreferenceModel.Builder) -> Unit {
    override fun invoke(builder: CheckboxPreferenceModel.Builder) {
        builder.key("rotate_icons")
        builder.summary(R.string.pref_summary_rotate_icons)
        builder.title(R.string.pref_title_rotate_icons)
    }
}
