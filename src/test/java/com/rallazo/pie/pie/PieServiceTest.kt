/*
 * Robolectric tests for the pie accessibility service, driven through the shared Prefs and through
 * touch events dispatched straight to its overlay views. They check the views the service adds to
 * the window manager, the global actions it performs, the sticky state broadcast, the foreground
 * notification and the quick settings tile. Each test first sets prefs and permissions, then
 * connects the service, and then changes prefs or touches the trigger. The touch helpers need the
 * pie to sit at one location only, because they look up the trigger with single().
 */
package com.rallazo.pie.pie

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.BatteryManager
import android.os.SystemClock
import android.service.quicksettings.Tile
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import com.rallazo.injekt.get
import com.rallazo.pie.R
import com.rallazo.pie.app
import com.rallazo.pie.data.action.PieActionStore
import com.rallazo.pie.data.items.PieItem
import com.rallazo.pie.data.items.PieItemsStore
import com.rallazo.pie.data.notifications.NotificationsService
import com.rallazo.pie.data.prefs.PieLocation
import com.rallazo.pie.data.prefs.PieMode
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.data.service.PieQuickSettingsTileService
import com.rallazo.pie.grantPiePermissions
import com.rallazo.pie.idle
import com.rallazo.pie.nextStartedActivity
import com.rallazo.pie.ui.main.MainActivity
import com.rallazo.pie.util.PieVisibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PieServiceTest {

    /**
     * Taken from the app's container, so a value set here is the one the service observes, before
     * it connects and after.
     */
    private val prefs = app.get<Prefs>()

    /** The service as Android starts it once the user enables it. */
    private fun connectService(): PieService {
        // create() runs only onCreate; onServiceConnected is what the system calls once the user
        // enables the service, so it is invoked by reflection, and idle() then lets the overlays
        // attach before any assertion.
        val service = Robolectric.buildService(PieService::class.java).create().get()
        ReflectionHelpers.callInstanceMethod<Unit>(service, "onServiceConnected")
        idle()
        return service
    }

    /** The views the service added to the window manager (getWindows() is AccessibilityService's own). */
    private val PieService.overlays: List<View>
        get() = (shadowOf(getSystemService(WindowManager::class.java)) as ShadowWindowManagerImpl).views

    private val PieService.triggers get() = overlays.filterIsInstance<PieTrigger>()
    /**
     * single() throws unless exactly one PieLayout is attached, which holds for the one-location
     * pie of bottomPie.
     */
    private val PieService.pieLayout get() = overlays.filterIsInstance<PieLayout>().single()

    /** A bottom pie, enabled with the permissions granted, in a connected service. */
    private fun bottomPie(): PieService {
        // Permissions and prefs are set before connecting, so the service finds the pie enabled
        // from its first pass.
        grantPiePermissions()
        prefs.pieLocations.set(setOf(PieLocation.BOTTOM))
        prefs.pieEnabled.set(true)
        return connectService()
    }

    private fun View.touch(action: Int, x: Float, y: Float) {
        // Down time and event time are both now, with meta state 0; idle() then runs whatever the
        // service posted in response.
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        idle()
    }

    private fun PieService.touchTrigger(action: Int) = triggers.single().run { touch(action, width / 2f, height / 2f) }

    /** Moves from the trigger onto the middle of [view], runs [hold], and releases there. */
    private fun PieService.releaseOn(view: View, hold: () -> Unit = {}) {
        // Left and top are relative to the view's parent, so this is the view's centre in its
        // parent's coordinates. Move and up are dispatched to the trigger, where the gesture began
        // with ACTION_DOWN.
        val x = view.left + view.width / 2f
        val y = view.top + view.height / 2f
        triggers.single().touch(MotionEvent.ACTION_MOVE, x, y)
        // A hold that idles here, between move and up, is what turns the release into a long click
        // in the item test below.
        hold()
        triggers.single().touch(MotionEvent.ACTION_UP, x, y)
    }

    /**
     * A null receiver makes registerReceiver return the current sticky broadcast for the filter,
     * so this reads the last state sent, or null if none was ever sent.
     */
    private fun pieEnabledSent() = app.registerReceiver(null, IntentFilter(PieService.ACTION_PIE_STATE_CHANGED))
        ?.getBooleanExtra(PieService.EXTRA_PIE_ENABLED, false)

    /**
     * A missing text extra comes back as the string "null" rather than as null.
     */
    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    @Test
    fun pieEnabledAttachesTheTriggersOfModeAndLocationsAndOffRemovesThem() {
        grantPiePermissions()
        prefs.pieLocations.set(setOf(PieLocation.LEFT, PieLocation.RIGHT))
        prefs.pieEnabled.set(true)
        val service = connectService()
        // One trigger and one PieLayout per location in the default mode.
        assertEquals(2, service.triggers.size)
        assertEquals(2, service.overlays.filterIsInstance<PieLayout>().size)
        assertEquals(true, pieEnabledSent())

        // Changed after connecting: the service follows it without reconnecting, and snaps mode
        // leaves a single trigger.
        prefs.pieMode.set(PieMode.SNAPS)
        idle()
        assertEquals(1, service.triggers.size)

        prefs.pieEnabled.set(false)
        idle()
        assertEquals(emptyList<View>(), service.overlays)
        assertEquals(false, pieEnabledSent())
    }

    @Test
    fun touchOnTheTriggerShowsThePieAndReleaseOnAnItemRunsItsClickAndHoldItsLongClick() {
        val actions = app.get<PieActionStore>()
        // Home clicks to #home# and long-clicks to #back#; recents has no long-click action.
        app.get<PieItemsStore>().setItems(listOf(
            PieItem("home", actions.createAction("#home#"), actions.createAction("#back#"), 1),
            PieItem("recents", actions.createAction("#recents#"), null, 1)))
        // With 3000 ms, a release made without idling comes well before the long press and counts
        // as a click.
        prefs.longPressTime.set(3000)
        val service = bottomPie()
        assertEquals(View.GONE, service.pieLayout.visibility)

        service.touchTrigger(MotionEvent.ACTION_DOWN)
        assertEquals(View.VISIBLE, service.pieLayout.visibility)
        assertTrue(service.get<PieVisibility>().pieVisibility.blockingFirst())
        // Reads the private items list of the layout's first child. The comparison uses sets, so
        // only membership counts, not order.
        val items = ReflectionHelpers.getField<List<PieMenuItem>>(service.pieLayout.getChildAt(0), "items")
        assertEquals(app.get<PieItemsStore>().items.blockingFirst().toSet(), items.map { it.item }.toSet())

        val home = items.single { it.item.key == "home" }.view
        // First gesture: the down from before, then a release at once, gives HOME. The second
        // gesture idles before its release and gives BACK, which is the order expected below.
        service.releaseOn(home)
        service.touchTrigger(MotionEvent.ACTION_DOWN)
        service.releaseOn(home) { idle() }
        assertEquals(listOf(GLOBAL_ACTION_HOME, GLOBAL_ACTION_BACK), shadowOf(service).globalActionsPerformed)
    }

    @Test
    fun statusShowsClockDateBatteryAndTheListenersNotificationsAndReleaseOnAShownOneLaunchesIt() {
        // A listener holding one notification from this app. It is auto-cancelling, and its
        // content intent opens MainActivity; FLAG_IMMUTABLE is required for PendingIntents on
        // recent API levels.
        val listener = Robolectric.buildService(NotificationsService::class.java).create().get()
        shadowOf(listener).addActiveNotification(app.packageName, 1, NotificationCompat.Builder(app, "test")
            .setSmallIcon(R.drawable.ic_pie_logo)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(app, 0, Intent(app, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE))
            .build())
        listener.onListenerConnected()
        val service = bottomPie()
        // Level 50 on a scale of 100 is drawn as the battery label followed by "50%".
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100))
        idle()
        val status = service.get<PieViewModel>().statusData.blockingFirst()

        // Shows the pie, then draws its first child onto a 1x1 bitmap. The shadow canvas records
        // the drawn text and lines whatever the bitmap size.
        fun drawnStatus(): ShadowLegacyCanvas {
            service.touchTrigger(MotionEvent.ACTION_DOWN)
            idle()
            val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
            service.pieLayout.getChildAt(0).draw(canvas)
            return Shadow.extract(canvas)
        }
        val hidden = drawnStatus()
        // With notifications not displayed, only clock, date and battery are drawn, in that order,
        // and no line at all.
        assertEquals(listOf(status.clockText, status.dateText, app.getString(R.string.pie_battery_level) + "50%"),
            (0 until hidden.textHistoryCount).map { hidden.getDrawnTextEvent(it).text })
        assertEquals(0, hidden.linePaintHistoryCount)
        service.releaseOn(status.notifications.single().view) // hidden: nothing to launch there
        assertNull(app.nextStartedActivity())

        prefs.displayNotifications.set(true)
        // Notifications on, but with a 5000 ms status delay, a release made at once finds the
        // status not yet shown.
        prefs.statusDelay.set(5000)
        service.touchTrigger(MotionEvent.ACTION_DOWN)
        service.releaseOn(status.notifications.single().view) // the status is not shown yet
        assertNull(app.nextStartedActivity())
        prefs.statusDelay.set(0)
        // With the delay at 0 the status draws one line. A release on the notification then starts
        // MainActivity, and the listener no longer holds it as active.
        assertEquals(1, drawnStatus().linePaintHistoryCount)
        service.releaseOn(status.notifications.single().view)
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity()?.component?.className)
        assertEquals(0, listener.activeNotifications.size)
    }

    @Test
    fun toggleBroadcastFlipsPieEnabledOnlyWithThePiePermissions() {
        // Connecting registers the service's receiver. Without the pie permissions a toggle leaves
        // the pref off and shows the missing-permissions toast; once they are granted, the same
        // broadcast turns it on.
        connectService()
        app.sendBroadcast(Intent(PieService.ACTION_TOGGLE_PIE))
        idle()
        assertFalse(prefs.pieEnabled.get())
        assertEquals(app.getString(R.string.msg_missing_permissions), ShadowToast.getTextOfLatestToast())

        grantPiePermissions()
        app.sendBroadcast(Intent(PieService.ACTION_TOGGLE_PIE))
        idle()
        assertTrue(prefs.pieEnabled.get())
    }

    @Test
    fun foregroundNotificationNamesTheStateAndItsActionTogglesIt() {
        grantPiePermissions()
        val service = connectService()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.notif_text_foreground_pie_disabled), notification.text())

        // The notification's single action flips the state, and the notification is posted again
        // with the enabled text.
        notification.actions.single().actionIntent.send()
        idle()
        assertTrue(prefs.pieEnabled.get())
        assertEquals(app.getString(R.string.notif_text_foreground_pie_enabled),
            shadowOf(service).lastForegroundNotification.text())

        // Turning this pref off takes the service out of the foreground.
        prefs.showForegroundNotification.set(false)
        idle()
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun tileShowsPieEnabledAndClickFlipsIt() {
        // A tile service built on its own; onStartListening reads the pref into the tile state,
        // and onClick flips the pref and the state with it.
        val tile = Robolectric.buildService(PieQuickSettingsTileService::class.java).create().get()
        tile.onStartListening()
        idle()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)

        tile.onClick()
        idle()
        assertTrue(prefs.pieEnabled.get())
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
    }
}
