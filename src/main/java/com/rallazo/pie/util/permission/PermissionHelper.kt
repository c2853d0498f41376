/*
 * Maps bit flags to the four injected Permission objects and checks whether all of the selected
 * ones are granted. getPermissions builds the list, hasPermissions combines their isGranted
 * values, and hasPiePermissions applies a fixed set of flags.
 */
package com.rallazo.pie.util.permission

import com.rallazo.essentials.util.ext.containsFlag
import com.rallazo.injekt.annotations.Factory

@Factory
class PermissionHelper(
    private val accessibilityPermission: AccessibilityPermission,
    private val notificationListenerPermission: NotificationListenerPermission,
    private val systemOverlayPermission: SystemOverlayPermission,
    private val writeSettingsPermission: WriteSettingsPermission
) {
    /**
     * ACCESSIBILITY or SYSTEM_OVERLAY is 1 or 8 = 9, so only those two permissions are checked.
     */
    fun hasPiePermissions(): Boolean = hasPermissions(
        ACCESSIBILITY or SYSTEM_OVERLAY
    )

    /**
     * When no flags match, the list is empty and all returns true.
     */
    fun hasPermissions(flags: Int) = getPermissions(flags).all { it.isGranted }

    /**
     * The list always follows the same order: accessibility, notification listener, overlay, write
     * settings.
     */
    fun getPermissions(flags: Int): List<Permission> = mutableListOf<Permission>().apply {
        if (flags.containsFlag(ACCESSIBILITY)) add(accessibilityPermission)
        if (flags.containsFlag(NOTIFICATION_LISTENER)) add(notificationListenerPermission)
        if (flags.containsFlag(SYSTEM_OVERLAY)) add(systemOverlayPermission)
        if (flags.containsFlag(WRITE_SETTINGS)) add(writeSettingsPermission)
    }

    /**
     * Each constant is a separate bit (1, 2, 8, 32), so they can be combined with or.
     */
    private companion object {
        const val ACCESSIBILITY = 1
        const val NOTIFICATION_LISTENER = 1 shl 1
        const val SYSTEM_OVERLAY = 1 shl 3
        const val WRITE_SETTINGS = 1 shl 5
    }
}
