/*
 * Builds the notification settings screen and keeps the "display_notifications" switch in step
 * with the notification-listener permission. onCreate subscribes to permission results under
 * RESULT_CODE_PERMISSION and forces the pref off when the permission is missing. Turning the
 * switch on without the permission opens the permission screen and rejects the change, so the pref
 * becomes true only through that result subscription once the permission is granted. Every other
 * preference declares a dependency on the switch.
 */
package com.rallazo.pie.ui.notifications

import android.os.Bundle
import com.rallazo.director.scopes.destroy
import com.rallazo.epoxyktx.epoxyController
import com.rallazo.epoxyprefs.dependency
import com.rallazo.epoxyprefs.entries
import com.rallazo.epoxyprefs.entryValues
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.ui.prefs.PrefsController
import com.rallazo.essentials.util.ext.andTrue
import com.rallazo.essentials.util.ext.results
import com.rallazo.injekt.inject
import com.rallazo.pie.R
import com.rallazo.pie.data.flags.Flags.FLAG_REQUIRES_PERMISSION_NOTIFICATION_LISTENER
import com.rallazo.pie.data.prefs.NotificationGroupPolicy
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.ui.common.PermissionKey
import com.rallazo.pie.ui.notificationblacklist.NotificationBlacklistKey
import com.rallazo.pie.util.permission.PermissionHelper
import com.rallazo.scopes.rx.disposeBy
import com.rallazo.traveler.navigate

class NotificationsController : PrefsController() {

    private val permissionHelper by inject<PermissionHelper>()
    private val prefs by inject<Prefs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The filter drops false results, so a denied request leaves the pref unchanged.
        // disposeBy(destroy) ends the subscription when the controller's destroy scope fires.
        travelerRouter.results<Boolean>(RESULT_CODE_PERMISSION)
            .filter { it }
            .subscribe { prefs.displayNotifications.set(true) }
            .disposeBy(destroy)

        // reset the pref if the user hasn't given us the necessary permission
        if (!permissionHelper.hasPermissions(FLAG_REQUIRES_PERMISSION_NOTIFICATION_LISTENER)) {
            // This runs on each onCreate, so a permission revoked while the screen was closed
            // turns the switch off the next time it is created.
            prefs.displayNotifications.set(false)
        }
    }

    override fun epoxyController() = epoxyController {
        switchPreference {
            key("display_notifications")
            summary(R.string.pref_summary_display_notifications)
            title(R.string.pref_title_display_notifications)
            // The lambda's return value decides whether the new value is stored. Turning the
            // switch off (newValue false) takes the else branch and is always accepted. Turning it
            // on is accepted only when the permission is already held.
            onChange { _, newValue ->
                if (newValue as Boolean && !permissionHelper.hasPermissions(FLAG_REQUIRES_PERMISSION_NOTIFICATION_LISTENER)) {
                    travelerRouter.navigate(
                        PermissionKey(
                            FLAG_REQUIRES_PERMISSION_NOTIFICATION_LISTENER,
                            false,
                            RESULT_CODE_PERMISSION
                        )
                    )
                    // Rejecting here keeps the switch off while the permission screen is open. The
                    // pref is then set by the result subscription in onCreate, not by this change.
                    false
                } else {
                    true
                }
            }
        }
        // The stored value ranges from 1 to 9 and defaults to 7 until the user moves the bar.
        seekBarPreference {
            defaultValue(7)
            key("max_notifications")
            dependency("display_notifications", true)
            summary(R.string.pref_summary_max_notifications)
            title(R.string.pref_title_max_notifications)
            max(9)
            min(1)
        }

        checkboxPreference {
            defaultValue(true)
            key("show_on_going_notifications")
            dependency("display_notifications", true)
            summary(R.string.pref_summary_show_on_going_notifications)
            title(R.string.pref_title_show_on_going_notifications)
        }
        singleItemListPreference {
            entries(R.array.entries_notifications_priority)
            entryValues(R.array.values_notifications_priority)
            // Defaults are strings because the stored value comes from the string entryValues
            // array. The max preference below defaults to "2".
            defaultValue("-2")
            key("notifications_priority_min")
            dependency("display_notifications", true)
            summary(R.string.pref_summary_notifications_priority_min)
            title(R.string.pref_title_notifications_priority_min)
        }
        singleItemListPreference {
            entries(R.array.entries_notifications_priority)
            entryValues(R.array.values_notifications_priority)
            defaultValue("2")
            key("notifications_priority_max")
            dependency("display_notifications", true)
            summary(R.string.pref_summary_notifications_priority_max)
            title(R.string.pref_title_notifications_priority_max)
        }
        singleItemListPreference {
            entries(R.array.entries_notifications_group_policy)
            entryValues(R.array.values_notifications_group_policy)
            // Uses the enum's value rather than a literal, so the default stays in the same form
            // as the group-policy entryValues.
            defaultValue(NotificationGroupPolicy.SUMMARY.value)
            key("notifications_group_policy")
            dependency("display_notifications", true)
            summary(R.string.pref_summary_notifications_group_policy)
            title(R.string.pref_title_notifications_group_policy)
        }
        preference {
            key("notification_blacklist")
            dependency("display_notifications", true)
            summary(R.string.pref_summary_notification_blacklist)
            title(R.string.pref_title_notification_blacklist)
            // andTrue reports the click as handled after navigating to the blacklist screen.
            onClick { travelerRouter.navigate(NotificationBlacklistKey()).andTrue() }
        }
    }

    override val toolbarTitleRes get() = R.string.screen_label_notifications

    companion object {
        /**
         * The same code is passed in PermissionKey and used to read results, so both must keep
         * using this one constant for the grant to reach the subscription.
         */
        private const val RESULT_CODE_PERMISSION = 4356
    }
}
