/*
 * Configures the status on keyguard checkbox; its enabled state comes from the controller's
 * showStatus preference rather than a dependency.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CheckboxPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

class StatusOnKeyguardPreference(
  private val controller: HomeController,
) : (CheckboxPreferenceModel.Builder) -> Unit {
    override fun invoke(builder: CheckboxPreferenceModel.Builder) {
        builder.key("status_on_keyguard")
        builder.summary(R.string.pref_summary_status_on_keyguard)
        builder.title(R.string.pref_title_status_on_keyguard)
        // The value is read once when invoke runs, so a later change takes effect only after the
        // model is built again.
        builder.enabled(controller.prefs.showStatus.get())
    }
}
