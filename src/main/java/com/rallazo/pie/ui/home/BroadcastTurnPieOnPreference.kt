/*
 * Builds the home row for the turn-pie-on action: a fixed key, a summary resource and the action
 * string as title. The click goes through HomeController's member extension onClickBroadcast,
 * which is only in scope inside with(controller).
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.pie.R

internal class BroadcastTurnPieOnPreference(
    private val controller: HomeController
) : (PreferenceModel.Builder) -> Unit {

    override fun invoke(receiver: PreferenceModel.Builder) {
        receiver.key("broadcast_turn_pie_on")
        receiver.summary(R.string.pref_summary_broadcast_turn_pie_on)
        receiver.title("com.rallazo.pie.TURN_PIE_ON")
        // The title and the onClickBroadcast argument repeat the same action string, so change
        // both together to keep the row accurate.
        with(controller) { receiver.onClickBroadcast("com.rallazo.pie.TURN_PIE_ON") }
    }
}
