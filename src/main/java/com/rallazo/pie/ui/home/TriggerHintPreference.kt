/*
 * Sets up a checkbox preference for the trigger hint, stored under "trigger_hint" and checked by
 * default.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CheckboxPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

internal object TriggerHintPreference : ((CheckboxPreferenceModel.Builder) -> Unit) {
  override fun invoke(builder: CheckboxPreferenceModel.Builder) {
    builder.apply {
      defaultValue(true)
      key("trigger_hint")
      summary(R.string.pref_summary_trigger_hint)
      title(R.string.pref_title_trigger_hint)
    }
  }

}
