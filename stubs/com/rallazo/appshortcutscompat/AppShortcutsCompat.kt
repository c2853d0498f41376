// Stand-in for the maker's appshortcutscompat library (not served): an app's shortcuts as
// LauncherApps gives them.
package com.rallazo.appshortcutscompat

import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.drawable.Drawable
import android.os.Process

data class AppShortcut(
    val id: String,
    val shortLabel: String,
    val intent: Intent?,
    val icon: Drawable
)

object AppShortcutsCompat {
    /** Throws where the app may not read other apps' shortcuts. */
    fun getAppShortcuts(context: Context, packageName: String): List<AppShortcut> {
        val launcherApps = context.getSystemService(LauncherApps::class.java)
        val query = LauncherApps.ShortcutQuery()
            .setPackage(packageName)
            .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC or
                LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST or
                LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED)
        val density = context.resources.displayMetrics.densityDpi
        return launcherApps.getShortcuts(query, Process.myUserHandle()).orEmpty().map {
            AppShortcut(
                it.id,
                it.shortLabel.toString(),
                it.intent,
                launcherApps.getShortcutIconDrawable(it, density)
                    ?: context.packageManager.getApplicationIcon(packageName)
            )
        }
    }
}
