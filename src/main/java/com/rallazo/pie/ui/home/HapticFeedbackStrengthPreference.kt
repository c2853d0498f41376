/*
 * Sets up a slider preference for haptic feedback strength, stored under
 * "pie_haptic_feedback_strength" and shown as a percentage.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.SeekBarPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.util.UnitValueTextProvider
import com.rallazo.essentials.util.unitValueTextProvider
import com.rallazo.pie.R

internal object HapticFeedbackStrengthPreference : ((SeekBarPreferenceModel.Builder) -> Unit) {
  override fun invoke(builder: SeekBarPreferenceModel.Builder) {
    builder.apply {
      // The default of 10 lies inside the 1..100 range set below, so it is valid without clamping.
      defaultValue(10)
      key("pie_haptic_feedback_strength")
      summary(R.string.pref_summary_pie_haptic_feedback_strength)
      title(R.string.pref_title_pie_haptic_feedback_strength)
      unitValueTextProvider(UnitValueTextProvider.Unit.PERCENTAGE)
      max(100)
      min(1)
    }
  }
}
