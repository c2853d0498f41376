// Stand-in for the maker's essentials library (not served): starting an activity for a result,
// which comes back through the router's results under the key's result code.
package com.rallazo.essentials.ui.common

import android.app.Activity
import android.content.Intent

class ActivityResultKey(val resultCode: Int, val intent: Intent, val requestCode: Int)

class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)

val ActivityResult.isOk: Boolean get() = resultCode == Activity.RESULT_OK

/** The result code each pending request code answers under. */
internal val pendingResultCodes = mutableMapOf<Int, Int>()
