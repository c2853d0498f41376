/*
 * Runs as an accessibility service that shows or hides the pies according to the pieEnabled
 * preference. It forwards every accessibility event to the recent-apps provider. It answers three
 * broadcast actions by writing pieEnabled, and the preference observer then attaches or detaches
 * the pies and announces the new state in a sticky broadcast. A second preference controls an
 * optional foreground notification whose text and toggle action mirror pieEnabled. Both
 * subscriptions are bound to the service scope. The static instance is set in onCreate and cleared
 * in onDestroy, which lets doGlobalAction reach the running service.
 */
package com.rallazo.pie.pie

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.accessibility.AccessibilityEvent

import androidx.core.app.NotificationCompat

import com.rallazo.essentials.data.base.EsAccessibilityService
import com.rallazo.essentials.util.BroadcastFactory
import com.rallazo.essentials.util.ext.rxMain
import com.rallazo.essentials.util.ext.toast
import com.rallazo.injekt.inject
import com.rallazo.kommon.core.content.color
import com.rallazo.kommon.core.content.intentInitStub
import com.rallazo.kommon.core.content.string
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.R
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.ui.main.MainActivity
import com.rallazo.pie.util.RecentAppsProvider
import com.rallazo.pie.util.permission.PermissionHelper
import com.rallazo.scopes.rx.disposeBy

class PieService : EsAccessibilityService() {

    private val broadcastFactory by inject<BroadcastFactory>()
    private val notificationManager by inject<NotificationManager>()
    private val permissionHelper by inject<PermissionHelper>()
    private val pieController by inject<PieController>()
    private val prefs by inject<Prefs>()
    private val recentAppsProvider by inject<RecentAppsProvider>()

    override fun onCreate() {
        // The instance is assigned before super.onCreate, so doGlobalAction can reach the service
        // from this point until onDestroy clears it.
        instance = this
        super.onCreate()

        createNotificationChannel()

        // Each emitted value of the notification preference is handled on the main thread, and the
        // subscription is disposed together with the service scope.
        prefs.showForegroundNotification.observable
            .observeOn(rxMain)
            .subscribe(this::updateNotification)
            .disposeBy(scope)

        // The receiver only listens for these three actions, so the action is expected to be
        // non-null. The !! would throw for an intent without an action.
        broadcastFactory.create(ACTION_TURN_PIE_ON, ACTION_TURN_PIE_OFF, ACTION_TOGGLE_PIE)
            .map { it.action!! }
            .observeOn(rxMain)
            .subscribe(this::handleBroadcast)
            .disposeBy(scope)
    }

    override fun onServiceConnected() {
        super.onServiceConnected()

        // This observer is set up on connection rather than in onCreate, so pies are attached only
        // once the accessibility service is connected.
        prefs.pieEnabled.observable
            .observeOn(rxMain)
            .subscribe(this::updatePieState)
            .disposeBy(scope)
    }

    override fun onDestroy() {
        pieController.detachPies()
        instance = null
        super.onDestroy()
    }

    override fun onInterrupt() {
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        recentAppsProvider.onAccessibilityEvent(event)
    }

    private fun updatePieState(enabled: Boolean) {
        if (enabled) pieController.attachPies() else pieController.detachPies()
        // The notification is rebuilt here because its text is read from pieEnabled when it is
        // built. Without this step it would keep showing the old state.
        updateNotification(prefs.showForegroundNotification.get())
        // A sticky broadcast lets receivers that register later still read the last enabled state.
        sendStickyBroadcast(
            Intent(ACTION_PIE_STATE_CHANGED)
                .putExtra(EXTRA_PIE_ENABLED, enabled)
        )
    }

    private fun handleBroadcast(action: String) {
        when (action) {
            // Turning on and toggling both need permissions, but turning off does not. For
            // example, a toggle while the pie is enabled and permissions are missing shows the
            // toast and leaves the pie enabled.
            ACTION_TURN_PIE_ON -> if (permissionHelper.hasPiePermissions()) prefs.pieEnabled.set(true)
            else toast(R.string.msg_missing_permissions)
            ACTION_TURN_PIE_OFF -> prefs.pieEnabled.set(false)
            ACTION_TOGGLE_PIE -> if (permissionHelper.hasPiePermissions()) prefs.pieEnabled.set(!prefs.pieEnabled.get())
            else toast(R.string.msg_missing_permissions)
        }
    }

    private fun updateNotification(show: Boolean) {
        if (!show) {
            // Passing true also removes the notification, so hiding it takes the service out of
            // the foreground completely.
            stopForeground(true)
            return
        }

        // The content intent opens MainActivity. The action button sends ACTION_TOGGLE_PIE limited
        // to this package, and handleBroadcast receives it. The two PendingIntents use request
        // codes 0 and 1.
        startForeground(
            NOTIFICATION_ID, NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_pie_logo)
                .setContentIntent(
                    PendingIntent.getActivity(
                        this,
                        0,
                        Intent(this, MainActivity::class.java).apply(intentInitStub),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .setContentTitle(string(R.string.notif_title_foreground))
                .setContentText(
                    string(
                        if (prefs.pieEnabled.get()) R.string.notif_text_foreground_pie_enabled
                        else R.string.notif_text_foreground_pie_disabled
                    )
                )
                .setColor(color(R.color.colorPrimary))
                .setShowWhen(false)
                .addAction(
                    0, string(R.string.action_toggle_pie),
                    PendingIntent.getBroadcast(
                        this,
                        1,
                        Intent(ACTION_TOGGLE_PIE).setPackage(packageName),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .build()
        )
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26 onward. On older versions the builder's
        // channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    string(R.string.notif_channel_name_foreground),
                    NotificationManager.IMPORTANCE_MIN
                )
            )
        }
    }

    companion object {
        const val ACTION_TURN_PIE_ON = "com.rallazo.pie.TURN_PIE_ON"
        const val ACTION_TURN_PIE_OFF = "com.rallazo.pie.TURN_PIE_OFF"
        const val ACTION_TOGGLE_PIE = "com.rallazo.pie.TOGGLE_PIE"

        const val ACTION_PIE_STATE_CHANGED = "com.rallazo.pie.PIE_STATE_CHANGED"
        const val EXTRA_PIE_ENABLED = "pie_enabled"

        private const val NOTIFICATION_ID = 1
        private const val NOTIFICATION_CHANNEL_ID = "foreground_notification"

        /**
         * The instance is null whenever the service is not running, and doGlobalAction then does
         * nothing.
         */
        private var instance: PieService? = null
        fun doGlobalAction(action: Int) {
            instance?.performGlobalAction(action)
        }
    }
}
