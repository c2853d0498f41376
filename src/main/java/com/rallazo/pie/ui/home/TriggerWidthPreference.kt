/*
 * Sets up a slider preference for trigger width, stored under "trigger_width" with values shown in
 * pixels.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.SeekBarPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.util.UnitValueTextProvider
import com.rallazo.essentials.util.unitValueTextProvider
import com.rallazo.pie.R

internal object TriggerWidthPreference : ((SeekBarPreferenceModel.Builder) -> Unit) {
  override fun invoke(builder: SeekBarPreferenceModel.Builder) {
    builder.apply {
      // The default of -1 equals the minimum, so the slider starts at the lowest end of its
      // -1..1000 range.
      defaultValue(-1)
      key("trigger_width")
      summary(R.string.pref_summary_trigger_width)
      title(R.string.pref_title_trigger_width)
      unitValueTextProvider(UnitValueTextProvider.Unit.PX)
      max(1000)
      min(-1)
    }
  }
}
