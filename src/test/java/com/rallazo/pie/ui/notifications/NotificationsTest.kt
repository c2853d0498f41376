/*
 * Tests the notifications screens reached from the home list. It checks that the display switch
 * follows the notification listener permission, which is held only while the secure setting names
 * this app's listener. It also checks the blacklist screen, where each installed app toggles its
 * package in prefs.notificationBlacklist and the toolbar selects or clears them all. Rows are
 * found with the home test helpers, and the blacklist entries are built on a background thread, so
 * they are awaited with waitUntil.
 */
package com.rallazo.pie.ui.notifications

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.rallazo.injekt.get
import com.rallazo.pie.R
import com.rallazo.pie.app
import com.rallazo.pie.clickText
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.findViews
import com.rallazo.pie.idle
import com.rallazo.pie.startMainActivity
import com.rallazo.pie.texts
import com.rallazo.pie.ui.home.checked
import com.rallazo.pie.ui.home.row
import com.rallazo.pie.ui.home.shownDialogTexts
import com.rallazo.pie.viewWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val prefs get() = app.get<Prefs>()

    /**
     * The setting value names the listener component as "package/package.NotificationsService".
     */
    private fun grantNotificationListener() = Settings.Secure.putString(app.contentResolver,
        "enabled_notification_listeners", "${app.packageName}/${app.packageName}.NotificationsService")

    @Test
    fun notificationsSwitchesStoreTheirKeysAndTheBlacklistRowOpensIt() {
        prefs.firstStart.set(false)
        prefs.displayNotifications.set(true)
        val activity = startMainActivity()
        val decor = activity.get().window.decorView
        // Opens the notifications screen from its row on the home list.
        decor.row("notifications").performClick()
        idle()
        // stored on, but the listener permission is missing
        assertFalse(prefs.displayNotifications.get())
        assertFalse(decor.row("notification_blacklist").isEnabled)
        decor.row("display_notifications").performClick()
        idle()
        // Turning the switch on without the permission shows the permission dialog, and the pref
        // stays off.
        assertEquals("Permissions required", shownDialogTexts().first())
        assertFalse(prefs.displayNotifications.get())

        // back from the system settings with the listener enabled
        grantNotificationListener()
        // This lifecycle round replays a return from the system settings; once the listener is
        // granted, the pref reads true.
        activity.pause().stop().restart().start().resume()
        idle()
        assertTrue(prefs.displayNotifications.get())
        decor.row("show_on_going_notifications").performClick()
        idle()
        // One click turned the ongoing option off, so it was on before.
        assertFalse(prefs.showOnGoingNotifications.get())
        decor.row("notification_blacklist").performClick()
        idle()
        assertTrue("Notification blacklist" in decor.texts())
    }

    @Test
    fun blacklistListsTheInstalledAppsAndTogglesThem() {
        // A second installed app, labelled Mail, gives the list an entry besides Pie.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.mail"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.mail"
                nonLocalizedLabel = "Mail"
            }
        })
        prefs.firstStart.set(false)
        prefs.displayNotifications.set(true)
        // Mail is blacklisted before the activity starts, so its row starts checked.
        prefs.notificationBlacklist.set(setOf("com.example.mail"))
        grantNotificationListener()
        val decor = startMainActivity().get().window.decorView
        decor.row("notifications").performClick()
        idle()
        decor.row("notification_blacklist").performClick()
        waitUntil { "Mail" in decor.texts() }
        assertTrue(decor.appRow("Mail").checked())
        assertFalse(decor.appRow("Pie").checked())

        // Each click toggles one package: Pie is added and Mail removed, which leaves only the
        // app's own package.
        decor.clickText("Pie")
        decor.clickText("Mail")
        assertEquals(setOf(app.packageName), prefs.notificationBlacklist.get())
        // The rows redraw only after the view model rebuilds the entries, so their check marks are
        // awaited.
        waitUntil { decor.appRow("Pie").checked() && !decor.appRow("Mail").checked() }

        // The toolbar is picked by its menu holding select all.
        val menu = (decor.findViews { it is Toolbar && it.menu.findItem(R.id.action_select_all) != null }
            .single() as Toolbar).menu
        menu.performIdentifierAction(R.id.action_select_all, 0)
        // Select all stores every listed package, and deselect all stores an empty set.
        assertEquals(setOf(app.packageName, "com.example.mail"), prefs.notificationBlacklist.get())
        menu.performIdentifierAction(R.id.action_deselect_all, 0)
        assertEquals(emptySet<String>(), prefs.notificationBlacklist.get())
    }

    /** Waits for the view model, which builds the entries on a background thread. */
    private fun waitUntil(condition: () -> Boolean) {
        // Polls 250 times, 20 ms apart, for about five seconds, running the main looper between
        // tries.
        repeat(250) { if (condition()) return else Thread.sleep(20).also { idle() } }
        throw AssertionError("Not shown in 5 s")
    }

    /**
     * The row is the parent of the view showing the app's label.
     */
    private fun View.appRow(name: String) = viewWithText(name).parent as View
}
