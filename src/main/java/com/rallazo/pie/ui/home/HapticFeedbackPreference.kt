/*
 * Sets up a single-choice list preference for pie haptic feedback. It is keyed
 * "pie_haptic_feedback" and has PieHapticFeedback.USE_SYSTEM's value as its default.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.SingleItemListPreferenceModel
import com.rallazo.epoxyprefs.entries
import com.rallazo.epoxyprefs.entryValues
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R
import com.rallazo.pie.data.prefs.PieHapticFeedback

internal object HapticFeedbackPreference : ((SingleItemListPreferenceModel.Builder) -> Unit) {
  override fun invoke(builder: SingleItemListPreferenceModel.Builder) {
    builder.apply {
      defaultValue(PieHapticFeedback.USE_SYSTEM.value)
      key("pie_haptic_feedback")
      // The entries array gives the labels shown to the user and entryValues gives what is stored,
      // so the two arrays must stay in the same order and be the same length.
      entries(R.array.entries_pie_haptic_feedback)
      entryValues(R.array.values_pie_haptic_feedback)
      summary(R.string.pref_summary_pie_haptic_feedback)
      title(R.string.pref_title_pie_haptic_feedback)
    }
  }
}
