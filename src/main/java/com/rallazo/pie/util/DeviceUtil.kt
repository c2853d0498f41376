package com.rallazo.pie.util

import android.os.Build

object DeviceUtil {
  /**
   * Exact, case-sensitive match against the manufacturer string.
   */
  fun isOnePlus(): Boolean = Build.MANUFACTURER == "OnePlus"
}
