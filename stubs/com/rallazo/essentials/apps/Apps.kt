// Stand-in for the maker's essentials library (not served): the installed apps as the package
// manager lists them.
package com.rallazo.essentials.apps

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Parcelize
data class AppInfo(val packageName: String, val appName: String) : Parcelable

class AppStore(private val packageManager: PackageManager) {

    /** Apps with a launcher activity, by name. */
    suspend fun launchableApps(): List<AppInfo> = withContext(Dispatchers.IO) {
        packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { AppInfo(it.activityInfo.packageName, it.loadLabel(packageManager).toString()) }
            .distinctBy { it.packageName }
            .sortedBy { it.appName.toLowerCase() }
    }

    /** Every installed app, by name. */
    suspend fun installedApps(): List<AppInfo> = withContext(Dispatchers.IO) {
        packageManager.getInstalledApplications(0)
            .map { AppInfo(it.packageName, it.loadLabel(packageManager).toString()) }
            .sortedBy { it.appName.toLowerCase() }
    }
}
