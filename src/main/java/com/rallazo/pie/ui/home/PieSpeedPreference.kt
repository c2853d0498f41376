/*
 * Sets up the pie speed slider under "pie_speed_1", where the default of 100 is labelled as 100
 * percent.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.SeekBarPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.util.UnitValueTextProvider
import com.rallazo.essentials.util.unitValueTextProvider
import com.rallazo.pie.R

/**
 * Slider for the pie speed as a percentage.
 */
object PieSpeedPreference : (SeekBarPreferenceModel.Builder) -> Unit {
    override fun invoke(builder: SeekBarPreferenceModel.Builder) {
        builder.defaultValue(100)
        builder.key("pie_speed_1")
        builder.summary(R.string.pref_summary_pie_speed)
        builder.title(R.string.pref_title_pie_speed)
        builder.unitValueTextProvider(UnitValueTextProvider.Unit.PERCENTAGE)
        // Steps of 5 from 0 to 200 give 40 steps; the default 100 is step 20, exactly halfway, and
        // 0 is a valid value.
        builder.incValue(5)
        builder.max(200)
        builder.min(0)
    }
}
