// Stand-in for the maker's traveler library (not served): a key that opens an activity.
package com.rallazo.traveler.android

import android.content.Context
import android.content.Intent

interface ActivityKey {
    fun createIntent(context: Context, data: Any?): Intent
}
