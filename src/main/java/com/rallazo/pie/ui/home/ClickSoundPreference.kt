/*
 * Sets up a single-choice list preference for the pie click sound. It is stored under
 * "pie_click_sound", with labels and values taken from the paired click-sound string arrays.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.SingleItemListPreferenceModel
import com.rallazo.epoxyprefs.entries
import com.rallazo.epoxyprefs.entryValues
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R
import com.rallazo.pie.data.prefs.PieClickSound

internal object ClickSoundPreference : ((SingleItemListPreferenceModel.Builder) -> Unit) {
  override fun invoke(builder: SingleItemListPreferenceModel.Builder) {
    builder.apply {
      // The default is the stored value of PieClickSound.USE_SYSTEM, the same kind of value that
      // the values_pie_click_sound array supplies.
      defaultValue(PieClickSound.USE_SYSTEM.value)
      key("pie_click_sound")
      entries(R.array.entries_pie_click_sound)
      entryValues(R.array.values_pie_click_sound)
      summary(R.string.pref_summary_pie_click_sound)
      title(R.string.pref_title_pie_click_sound)
    }
  }
}
