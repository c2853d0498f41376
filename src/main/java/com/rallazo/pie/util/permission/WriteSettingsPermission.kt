/*
 * Checks and requests permission to modify system settings, using the write-settings screen for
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
class WriteSettingsPermission(
    private val context: Context
) : Permission {

    override val iconRes: Int
        get() = R.drawable.ic_insert_chart
    override val titleRes: Int
        get() = R.string.permission_title_write_settings
    override val descRes: Int
        get() = R.string.permission_desc_write_settings
    /**
     * Below API 23 this permission is always treated as granted; from then on,
     * Settings.System.canWrite decides.
     */
    override val isGranted: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)

    /**
     * The package URI is set as the intent data so the settings screen opens on this app's entry.
     */
    override fun createIntent(): Intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
        data = Uri.parse("package:${context.packageName}")
    }

}
