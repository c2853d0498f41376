/*
 * Configures a multi-select list of pie click sound types, stored as a set of strings under
 * "pie_click_sound_types".
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.MultiSelectListPreferenceModel
import com.rallazo.epoxyprefs.entries
import com.rallazo.epoxyprefs.entryValues
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R
import com.rallazo.pie.data.prefs.PieClickSoundType

object PieClickSoundTypesPreference : (MultiSelectListPreferenceModel.Builder) -> Unit {
    override fun invoke(builder: MultiSelectListPreferenceModel.Builder) {
        // Starts with only the FIRE type selected, so its value string has to appear in the values
        // array to show as ticked.
        builder.defaultValue(setOf(PieClickSoundType.FIRE.value))
        builder.key("pie_click_sound_types")
        // Labels come from the entries array and the stored strings from the values array.
        builder.entries(R.array.entries_pie_click_sound_types)
        builder.entryValues(R.array.values_pie_click_sound_types)
        builder.summary(R.string.pref_summary_pie_click_sound_types)
        builder.title(R.string.pref_title_pie_click_sound_types)
    }
}
