/*
 * Builds an intent that opens the system app-details settings screen for one package.
 */
package com.rallazo.essentials.ui.traveler.key

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.rallazo.traveler.android.ActivityKey

data class AppInfoKey(val packageName: String) : ActivityKey {
    override fun createIntent(context: Context, data: Any?): Intent {
        return Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The settings screen takes a package URI, so a packageName of com.example.app becomes
            // package:com.example.app.
            this.data = Uri.parse("package:${packageName}")
        }
    }
}
