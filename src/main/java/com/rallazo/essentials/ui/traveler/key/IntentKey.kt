/*
 * Wraps a prebuilt Intent as an ActivityKey and returns it unchanged, ignoring the context and
 * data arguments.
 */
package com.rallazo.essentials.ui.traveler.key

import android.content.Context
import android.content.Intent
import com.rallazo.traveler.android.ActivityKey

class IntentKey(val intent: Intent) : ActivityKey {
    override fun createIntent(context: Context, data: Any?): Intent = intent
}
