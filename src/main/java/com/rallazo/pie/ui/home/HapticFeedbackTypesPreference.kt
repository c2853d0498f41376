/*
 * Sets up a multi-select list preference, keyed "pie_haptic_feedback_types", that stores a set of
 * chosen haptic feedback type values rather than a single value.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.MultiSelectListPreferenceModel
import com.rallazo.epoxyprefs.entries
import com.rallazo.epoxyprefs.entryValues
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R
import com.rallazo.pie.data.prefs.PieHapticFeedbackType

internal object HapticFeedbackTypesPreference : ((MultiSelectListPreferenceModel.Builder) -> Unit) {
  override fun invoke(builder: MultiSelectListPreferenceModel.Builder) {
    builder.apply {
      // The default set holds only LONG_PRESS's value, so on a fresh install every other type
      // starts unselected.
      defaultValue(setOf(PieHapticFeedbackType.LONG_PRESS.value))
      key("pie_haptic_feedback_types")
      entries(R.array.entries_pie_haptic_feedback_types)
      entryValues(R.array.values_pie_haptic_feedback_types)
      summary(R.string.pref_summary_pie_haptic_feedback_types)
      title(R.string.pref_title_pie_haptic_feedback_types)
    }
  }
}
