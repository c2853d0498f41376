/*
 * Sets up a slider preference for haptic feedback duration, stored under
 * "pie_haptic_feedback_time" and labelled in milliseconds.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.SeekBarPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.util.UnitValueTextProvider
import com.rallazo.essentials.util.unitValueTextProvider
import com.rallazo.pie.R

internal object HapticFeedbackTimePreference : ((SeekBarPreferenceModel.Builder) -> Unit) {
  override fun invoke(builder: SeekBarPreferenceModel.Builder) {
    builder.apply {
      // The default of 40 sits inside the 1..100 range, so the longest vibration that can be
      // chosen is 100 ms.
      defaultValue(40)
      key("pie_haptic_feedback_time")
      summary(R.string.pref_summary_pie_haptic_feedback_time)
      title(R.string.pref_title_pie_haptic_feedback_time)
      unitValueTextProvider(UnitValueTextProvider.Unit.MILLIS)
      max(100)
      min(1)
    }
  }
}
