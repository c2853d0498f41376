// Stand-in for the maker's essentials library (not served): the WRITE_SECURE_SETTINGS grant.
package com.rallazo.essentials.securesettings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

fun Context.canWriteSecureSettings() =
    checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED
