/*
 * Configures the battery circle checkbox on the home preference screen: it is stored under the key
 * "battery_circle" and starts checked until the user changes it.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CheckboxPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

object BatteryCirclePreference : (CheckboxPreferenceModel.Builder) -> Unit {
    override fun invoke(builder: CheckboxPreferenceModel.Builder) {
        builder.defaultValue(true)
        builder.key("battery_circle")
        builder.summary(R.string.pref_summary_battery_circle)
        builder.title(R.string.pref_title_battery_circle)
    }
}
