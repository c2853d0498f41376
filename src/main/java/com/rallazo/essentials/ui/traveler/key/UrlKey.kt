/*
 * Opens a URL in whichever app handles ACTION_VIEW for it.
 */
package com.rallazo.essentials.ui.traveler.key

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.rallazo.traveler.android.ActivityKey

data class UrlKey(val url: String) : ActivityKey {
  /**
   * The URL string is parsed as given, with no validation.
   */
  override fun createIntent(context: Context, data: Any?): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
