/*
 * Drives NotificationsService with notifications added through its Robolectric shadow and checks
 * the list that NotificationsProvider publishes. The tests cover which apps pass the blacklist and
 * how the minimum priority, maximum count and group policy cut the list. They also check that the
 * provider's cancel and launch reach the listener and the content intent. Preference changes reach
 * the list through posted work, so each change is followed by idle().
 */
package com.rallazo.pie.data.notifications

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.rallazo.injekt.get
import com.rallazo.pie.R
import com.rallazo.pie.app
import com.rallazo.pie.data.prefs.NotificationGroupPolicy
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.idle
import com.rallazo.pie.nextStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsServiceTest {

    private val prefs = app.get<Prefs>()
    private val provider = app.get<NotificationsProvider>()
    /**
     * onListenerConnected is called by hand, as the system would call it on binding the listener.
     */
    private val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        .apply { onListenerConnected() }

    /** Posts a notification of [pkg] as Android hands it to the listener; its content intent has the action "n[id]". */
    private fun post(pkg: String, id: Int, build: NotificationCompat.Builder.() -> Unit = {}): String {
        // Each id gives a distinct PendingIntent through both the request code and the action,
        // which lets the launch test tell intents apart.
        val notification = NotificationCompat.Builder(app, "test")
            .setSmallIcon(R.drawable.ic_pie_logo)
            .setContentIntent(PendingIntent.getActivity(app, id, Intent("n$id"), PendingIntent.FLAG_IMMUTABLE))
            .apply(build)
            .build()
        val key = shadowOf(service).addActiveNotification(pkg, id, notification)
        // Adding to the shadow does not call the listener, so the newest active notification is
        // handed to onNotificationPosted here.
        service.onNotificationPosted(service.activeNotifications.last())
        return key
    }

    private fun published() = provider.notifications.blockingFirst()

    private fun activeKeys() = service.activeNotifications.map { it.key }

    @Test
    fun notificationsOfTwoAppsReachTheProviderButNotThoseOfABlacklistedApp() {
        val keys = listOf(post("com.example.a", 1), post("com.example.b", 2))
        // The published order follows the posting order.
        assertEquals(keys, published().map { it.key })
        assertEquals(listOf("com.example.a", "com.example.b"), published().map { it.packageName })

        app.get<NotificationBlacklist>().putPackage("com.example.b")
        idle()
        assertEquals(listOf("com.example.a"), published().map { it.packageName })
    }

    @Test
    fun priorityRangeAndMaxNotificationsCutTheList() {
        // The priorities are default (0) for the first, LOW (-1) for the second and HIGH (1) for
        // the third.
        val first = post("com.example.a", 1)
        post("com.example.a", 2) { priority = NotificationCompat.PRIORITY_LOW }
        val third = post("com.example.a", 3) { priority = NotificationCompat.PRIORITY_HIGH }
        assertEquals(3, published().size)

        prefs.notificationsPriorityMin.set("0")
        idle()
        // With a minimum of 0, the LOW notification drops out.
        assertEquals(listOf(first, third), published().map { it.key })

        prefs.maxNotifications.set(1)
        idle()
        // A maximum of 1 keeps only the first entry of the remaining list.
        assertEquals(listOf(first), published().map { it.key })
    }

    @Test
    fun groupPolicyKeepsSummariesOrMembers() {
        val summary = post("com.example.a", 1) { setGroup("g").setGroupSummary(true) }
        val members = listOf(post("com.example.a", 2) { setGroup("g") }, post("com.example.a", 3) { setGroup("g") })
        // The default policy keeps only the summary.
        assertEquals(listOf(summary), published().map { it.key })

        prefs.notificationsGroupPolicy.set(NotificationGroupPolicy.MEMBERS)
        idle()
        assertEquals(members, published().map { it.key })

        prefs.notificationsGroupPolicy.set(NotificationGroupPolicy.BOTH)
        idle()
        // BOTH keeps the summary and the members in posting order.
        assertEquals(listOf(summary) + members, published().map { it.key })
    }

    @Test
    fun providerCancelsAndLaunchesKeepingThoseWithoutAutoCancel() {
        val kept = post("com.example.a", 1)
        post("com.example.b", 2)
        // Destructuring follows posting order, so the kept one is app a's notification and the
        // cancelled one is app b's.
        val (keptData, cancelledData) = published()

        // Cancelling through the provider removes b's notification from the listener's active
        // list.
        provider.cancelNotification(cancelledData)
        assertEquals(listOf(kept), activeKeys())

        provider.launchNotification(keptData)
        // Launching sent the content intent, so an activity with action n1 started. The kept
        // notification had no auto-cancel, so it stays active.
        assertEquals("n1", app.nextStartedActivity()?.action)
        assertEquals(listOf(kept), activeKeys())
    }
}
