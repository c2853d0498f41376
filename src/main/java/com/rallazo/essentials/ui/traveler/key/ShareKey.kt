/*
 * Builds a system chooser intent for sharing one plain-text string with other apps.
 */
package com.rallazo.essentials.ui.traveler.key

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat
import com.rallazo.traveler.android.ActivityKey

data class ShareKey(val text: String) : ActivityKey {
  /**
   * The cast throws ClassCastException unless the context is an Activity or null.
   */
  override fun createIntent(context: Context, data: Any?): Intent =
    ShareCompat.IntentBuilder.from(context as Activity?)
      .setType("text/plain")
      .setText(text)
      .createChooserIntent()
}
