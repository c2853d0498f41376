/*
 * Configures a checkbox row stored under show_foreground_notification, with its summary and title
 * taken from string resources.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CheckboxPreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

internal object ShowForegroundNotificationPreference : (CheckboxPreferenceModel.Builder) -> Unit {

    override fun invoke(receiver: CheckboxPreferenceModel.Builder) {
        // With the default true, the box reads as checked until a value has been stored for the
        // key.
        receiver.defaultValue(true)
        receiver.key("show_foreground_notification")
        receiver.summary(R.string.pref_summary_show_foreground_notification)
        receiver.title(R.string.pref_title_show_foreground_notification)
    }
}
