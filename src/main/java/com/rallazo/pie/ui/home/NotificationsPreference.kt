/*
 * Builds the notifications entry, which holds no value of its own and instead opens the
 * notifications screen through the home controller's router when tapped.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.epoxyprefs.dependency
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.util.ext.andTrue
import com.rallazo.pie.R
import com.rallazo.pie.ui.notifications.NotificationsKey
import com.rallazo.traveler.navigate

class NotificationsPreference(
    private val controller: HomeController
) : (PreferenceModel.Builder) -> Unit {
    override fun invoke(builder: PreferenceModel.Builder) {
        builder.key("notifications")
        // Ties this entry to the "show_status" key that ShowStatusPreference stores.
        builder.dependency("show_status", true, true)
        builder.summary(R.string.pref_summary_notifications)
        builder.title(R.string.pref_title_notifications)
        // The click handler returns whatever andTrue gives back from the navigate call.
        builder.onClick { controller.travelerRouter.navigate(NotificationsKey()).andTrue() }
    }
}
