/*
 * Declares single-bit Int constants for permission and SDK-level requirements, so several can be
 * OR-ed into one Int and each tested with a bitwise AND.
 */
package com.rallazo.pie.data.flags

object Flags {
  const val FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE = 1 shl 0
  const val FLAG_REQUIRES_PERMISSION_NOTIFICATION_LISTENER = 1 shl 1
  const val FLAG_REQUIRES_PERMISSION_ROOT = 1 shl 2
  const val FLAG_REQUIRES_PERMISSION_SYSTEM_OVERLAY = 1 shl 3
  const val FLAG_REQUIRES_PERMISSION_WRITE_SETTINGS = 1 shl 5
  /**
   * SDK requirements start at bit 6; for example FLAG_REQUIRES_PERMISSION_ROOT or
   * FLAG_REQUIRES_SDK_OREO gives 4 or 1024 = 1028.
   */
  const val FLAG_REQUIRES_SDK_LOLLIPOP_MR1 = 1 shl 6
  const val FLAG_REQUIRES_SDK_MARSHMALLOW = 1 shl 7
  const val FLAG_REQUIRES_SDK_NOUGAT = 1 shl 8
  const val FLAG_REQUIRES_SDK_NOUGAT_MR1 = 1 shl 9
  const val FLAG_REQUIRES_SDK_OREO = 1 shl 10
  const val FLAG_REQUIRES_SDK_OREO_MR1 = 1 shl 11
}
