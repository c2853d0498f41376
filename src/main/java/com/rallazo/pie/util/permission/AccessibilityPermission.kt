/*
 * Reports whether the PieService accessibility service is enabled and supplies an intent for the
 * system accessibility settings screen. isGranted first reads the global accessibility switch,
 * then searches the enabled-services setting, and finally falls back to the list of running
 * services.
 */
package com.rallazo.pie.util.permission

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.rallazo.injekt.annotations.Factory
import com.rallazo.pie.R
import com.rallazo.pie.pie.PieService

@Factory
class AccessibilityPermission(
    private val activityManager: ActivityManager,
    private val context: Context
) : Permission {

    override val iconRes: Int
        get() = R.drawable.ic_accessibility
    override val titleRes: Int
        get() = R.string.permission_title_accessibility
    override val descRes: Int
        get() = R.string.permission_desc_accessibility
    override val isGranted: Boolean
        get() {

            val cr = context.contentResolver

            // A missing setting throws SettingNotFoundException, which is ignored so the check
            // goes on to the service list instead of failing.
            try {
                val accessibilityEnabled =
                    Settings.Secure.getInt(cr, Settings.Secure.ACCESSIBILITY_ENABLED)
                if (accessibilityEnabled != 1) {
                    return false
                }
            } catch (e: Settings.SettingNotFoundException) {
            }

            val enabledService =
                Settings.Secure.getString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)

            // This is a plain substring test on the stored service list, so a null setting counts
            // as not enabled.
            var enabled = enabledService != null && enabledService.contains(
                PieService::class.java.name
            )

            // fall back to checking whether the service is actually running
            if (!enabled) {
                enabled = isServiceRunning()
            }

            return enabled

        }

    private fun isServiceRunning(): Boolean {
        // Integer.MAX_VALUE asks for every running service, and the match compares the canonical
        // class name.
        val services = activityManager.getRunningServices(Integer.MAX_VALUE)
        return services.any { it.service.className == PieService::class.java.canonicalName }
    }

    override fun createIntent(): Intent =
        Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)

}
