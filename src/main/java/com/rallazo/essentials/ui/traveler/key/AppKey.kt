/*
 * Launches another installed app through the launch intent the package manager reports for its
 * package name.
 */
package com.rallazo.essentials.ui.traveler.key

import android.content.Context
import android.content.Intent
import com.rallazo.traveler.android.ActivityKey

data class AppKey(val packageName: String) : ActivityKey {
  override fun createIntent(context: Context, data: Any?): Intent {
    // Throws when the package has no launch activity.
    return context.packageManager.getLaunchIntentForPackage(packageName)!!
  }
}
