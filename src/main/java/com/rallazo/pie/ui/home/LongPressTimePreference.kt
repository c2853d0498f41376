/*
 * Defines the long press time slider, stored under "long_press_time", with its value shown in
 * milliseconds.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.SeekBarPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.util.UnitValueTextProvider
import com.rallazo.essentials.util.unitValueTextProvider
import com.rallazo.pie.R

object LongPressTimePreference : (SeekBarPreferenceModel.Builder) -> Unit {
    override fun invoke(builder: SeekBarPreferenceModel.Builder) {
        builder.defaultValue(2000)
        builder.key("long_press_time")
        builder.summary(R.string.pref_summary_long_press_time)
        builder.title(R.string.pref_title_long_press_time)
        builder.unitValueTextProvider(UnitValueTextProvider.Unit.MILLIS)
        // Values move in 50 ms steps from 0 to 5000, which gives 100 steps; the 2000 default lands
        // exactly on step 40.
        builder.incValue(50)
        builder.max(5000)
        builder.min(0)
    }
}
