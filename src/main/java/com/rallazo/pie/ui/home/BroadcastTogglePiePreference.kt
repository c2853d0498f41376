/*
 * Builds the home row for the toggle-pie action. The key and summary resource are fixed, and the
 * title is the raw action. The click handler comes from HomeController's onClickBroadcast
 * extension, reachable only inside with(controller).
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.pie.R

internal class BroadcastTogglePiePreference(
    private val controller: HomeController
) : (PreferenceModel.Builder) -> Unit {

    override fun invoke(receiver: PreferenceModel.Builder) {
        receiver.key("broadcast_toggle_pie")
        receiver.summary(R.string.pref_summary_broadcast_toggle_pie)
        receiver.title("com.rallazo.pie.TOGGLE_PIE")
        // The title and onClickBroadcast share one action string, and any change must update both
        // places.
        with(controller) { receiver.onClickBroadcast("com.rallazo.pie.TOGGLE_PIE") }
    }
}
