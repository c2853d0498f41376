/*
 * Builds the home row for the pie-state-changed action. The key and summary are fixed, and the
 * action string itself is the title. Clicks go to onClickBroadcast, a member extension of
 * HomeController, which is why that call runs inside with(controller).
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.pie.R

internal class BroadcastPieStateChangedPreference(
    private val controller: HomeController
) : (PreferenceModel.Builder) -> Unit {

    override fun invoke(receiver: PreferenceModel.Builder) {
        receiver.key("broadcast_pie_state_changed")
        receiver.summary(R.string.pref_summary_broadcast_pie_state_changed)
        receiver.title("com.rallazo.pie.PIE_STATE_CHANGED")
        // The displayed title and the onClickBroadcast argument must name the same action, so edit
        // both together.
        with(controller) { receiver.onClickBroadcast("com.rallazo.pie.PIE_STATE_CHANGED") }
    }
}
