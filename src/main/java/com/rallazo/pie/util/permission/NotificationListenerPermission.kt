/*
 * Checks whether this app is an enabled notification listener and supplies an intent for the
 * system's notification listener settings.
 */
package com.rallazo.pie.util.permission

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.rallazo.injekt.annotations.Factory
import com.rallazo.pie.R

@Factory
class NotificationListenerPermission(
    private val context: Context
) : Permission {
    override val iconRes: Int
        get() = R.drawable.ic_notifications
    override val titleRes: Int
        get() = R.string.permission_title_notification_listener
    override val descRes: Int
        get() = R.string.permission_desc_notification_listener
    /**
     * Granted only when the app's own package name is among the packages that
     * NotificationManagerCompat reports as enabled listeners.
     */
    override val isGranted: Boolean
        get() = NotificationManagerCompat.getEnabledListenerPackages(context)
            .contains(context.packageName)

    /**
     * This intent carries no package URI, so it opens the general listener list.
     */
    override fun createIntent(): Intent =
        Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
}
