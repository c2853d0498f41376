/*
 * Builds the home row for the turn-pie-off action, titled with the action string itself. The click
 * is set through onClickBroadcast, an extension declared in HomeController, so the call is wrapped
 * in with(controller) to reach it.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.pie.R

internal class BroadcastTurnPieOffPreference(
    private val controller: HomeController
) : (PreferenceModel.Builder) -> Unit {

    override fun invoke(receiver: PreferenceModel.Builder) {
        receiver.key("broadcast_turn_pie_off")
        receiver.summary(R.string.pref_summary_broadcast_turn_pie_off)
        receiver.title("com.rallazo.pie.TURN_PIE_OFF")
        // The action string appears in both the title and onClickBroadcast, so keep the two copies
        // identical when editing.
        with(controller) { receiver.onClickBroadcast("com.rallazo.pie.TURN_PIE_OFF") }
    }
}
