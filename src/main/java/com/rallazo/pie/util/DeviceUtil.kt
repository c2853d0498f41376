/*
 * Reports whether Build.MANUFACTURER is exactly "OnePlus", using a case-sensitive comparison.
 */
package com.rallazo.pie.util

import android.os.Build

object DeviceUtil {
  fun isOnePlus(): Boolean = Build.MANUFACTURER == "OnePlus"
}
