/*
 * Mirrors the system's active notifications into NotificationsProvider as a filtered, capped list
 * of NotificationData. Each post, removal, blacklist emission or change to a notification
 * preference triggers a full recompute in updateNotifications. That recompute reads
 * activeNotifications and runs each entry through isAllowed. Subscriptions start in
 * onListenerConnected and are tied to connectedScope. The provider's cancellations stream flows
 * the other way, into the system's cancelNotification.
 */
package com.rallazo.pie.data.notifications

import android.app.Notification
import android.service.notification.StatusBarNotification

import androidx.core.app.NotificationCompat

import com.rallazo.essentials.data.base.EsNotificationListenerService
import com.rallazo.essentials.util.ext.containsFlag
import com.rallazo.injekt.inject
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.data.prefs.NotificationGroupPolicy
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.scopes.rx.disposeBy

class NotificationsService : EsNotificationListenerService() {

    private val blacklist by inject<NotificationBlacklist>()
    private val notificationsProvider by inject<NotificationsProvider>()
    private val prefs by inject<Prefs>()

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        super.onNotificationPosted(sbn)
        updateNotifications()
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        super.onNotificationRemoved(sbn)
        updateNotifications()
    }

    override fun onListenerConnected() {
        super.onListenerConnected()

        // Unlike the preference streams below, this stream has no skip, so its first emission also
        // triggers an update.
        blacklist.blacklist
            .subscribe { updateNotifications() }
            .disposeBy(connectedScope)

        // skip(1) drops each preference's first emission; the explicit update at the end of this
        // method covers the initial state.
        prefs.maxNotifications.observable
            .skip(1)
            .subscribe { updateNotifications() }
            .disposeBy(connectedScope)

        prefs.notificationsGroupPolicy.observable
            .skip(1)
            .subscribe { updateNotifications() }
            .disposeBy(connectedScope)

        prefs.notificationsPriorityMin.observable
            .skip(1)
            .subscribe { updateNotifications() }
            .disposeBy(connectedScope)

        prefs.notificationsPriorityMax.observable
            .skip(1)
            .subscribe { updateNotifications() }
            .disposeBy(connectedScope)

        prefs.showOnGoingNotifications.observable
            .skip(1)
            .subscribe { updateNotifications() }
            .disposeBy(connectedScope)

        // Each cancellation value from the provider goes straight to the listener's
        // cancelNotification.
        notificationsProvider.cancellations
            .subscribe { cancelNotification(it) }
            .disposeBy(connectedScope)

        updateNotifications()
    }

    override fun getActiveNotifications(): Array<StatusBarNotification> {
        // The super call can return null or throw while the listener is not connected; both cases
        // yield an empty array, so callers never handle null.
        return try {
            super.getActiveNotifications() ?: arrayOf()
        } catch (e: Exception) {
            arrayOf()
        }
    }

    private fun updateNotifications() {
        val notifications = activeNotifications
            .asSequence()
            .filter { isAllowed(it) }
            .map {
                NotificationData(
                    it.notification.icon,
                    it.packageName,
                    it.notification.contentIntent,
                    it.key ?: "",
                    it.notification.flags.containsFlag(Notification.FLAG_AUTO_CANCEL)
                )
            }
            .chunked(prefs.maxNotifications.get())
            .firstOrNull() ?: emptyList()

        notificationsProvider.updateNotifications(notifications)
    }

    private fun isAllowed(
        sbn: StatusBarNotification
    ): Boolean {
        // check if the notification has a intent
        if (sbn.notification.contentIntent == null) return false

        // check if the notification has a icon
        if (sbn.notification.icon == 0) return false

        // check if the package is blocked
        if (blacklist.isBlacklisted(sbn.packageName)) return false

        // check if we allow on going notifications
        if (!prefs.showOnGoingNotifications.get() && sbn.isOngoing) {
            return false
        }

        // check if in priority range
        val priorityMinimum = prefs.notificationsPriorityMin.get().toInt()
        val priorityMax = prefs.notificationsPriorityMax.get().toInt()
        val notificationPriority = sbn.notification.priority
        // Both bounds are inclusive: with a minimum of -1 and a maximum of 1, priorities -1
        // through 1 pass and 2 is rejected.
        if (priorityMinimum > notificationPriority || priorityMax < notificationPriority) {
            return false
        }

        // check if group members are allowed
        val hasGroup = NotificationCompat.getGroup(sbn.notification) != null
        val groupPolicy = prefs.notificationsGroupPolicy.get()
        // Group filtering applies only when the policy is not BOTH and the package has more than
        // one active notification; a lone grouped notification always passes.
        if (hasGroup && groupPolicy != NotificationGroupPolicy.BOTH) {
            val pkgNotifications = getNotificationsForPackage(
                sbn.packageName, activeNotifications
            )
            if (pkgNotifications.size > 1) {
                val isSummary = NotificationCompat.isGroupSummary(sbn.notification)
                // MEMBERS rejects summaries and SUMMARY rejects members.
                if (isSummary && groupPolicy == NotificationGroupPolicy.MEMBERS ||
                    !isSummary && groupPolicy == NotificationGroupPolicy.SUMMARY
                ) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Matches by package name only, so the count also includes ungrouped notifications from the
     * same package.
     */
    private fun getNotificationsForPackage(
        packageName: String,
        notifications: Array<StatusBarNotification>
    ): List<StatusBarNotification> = notifications.filter { it.packageName == packageName }

}
