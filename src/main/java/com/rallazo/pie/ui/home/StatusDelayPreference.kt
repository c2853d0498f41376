/*
 * Defines the status delay slider, stored under "status_delay" in milliseconds and tied to the
 * "show_status" checkbox key through dependency.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.SeekBarPreferenceModel
import com.rallazo.epoxyprefs.dependency
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.util.UnitValueTextProvider
import com.rallazo.essentials.util.unitValueTextProvider
import com.rallazo.pie.R

object StatusDelayPreference : (SeekBarPreferenceModel.Builder) -> Unit {
    override fun invoke(builder: SeekBarPreferenceModel.Builder) {
        builder.defaultValue(1500)
        builder.key("status_delay")
        builder.dependency("show_status", true, true)
        builder.summary(R.string.pref_summary_status_delay)
        builder.title(R.string.pref_title_status_delay)
        builder.unitValueTextProvider(UnitValueTextProvider.Unit.MILLIS)
        // Uses the same range and step as the long press slider, 0 to 5000 ms in 50 ms steps, so
        // the 1500 default is step 30 of 100.
        builder.incValue(50)
        builder.max(5000)
        builder.min(0)
    }
}
