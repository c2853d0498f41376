/*
 * Checks and requests the ability to draw over other apps, using the overlay settings screen for
 * this app's package.
 */
package com.rallazo.pie.util.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.rallazo.injekt.annotations.Factory
import com.rallazo.pie.R

@Factory
class SystemOverlayPermission(
    private val context: Context
) : Permission {
    override val iconRes: Int
        get() = R.drawable.ic_picture_in_picture
    override val titleRes: Int
        get() = R.string.permission_title_system_overlay
    override val descRes: Int
        get() = R.string.permission_desc_system_overlay
    /**
     * Before Android M (API 23) this permission is treated as granted; from M on,
     * Settings.canDrawOverlays decides.
     */
    override val isGranted: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /**
     * The package URI points the settings screen at this app's own entry rather than the full
     * list.
     */
    override fun createIntent(): Intent = Intent(
        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")
    )
}
