/*
 * Shared contract for a permission: icon and text resources, a granted check, and a settings
 * intent that requests it.
 */
package com.rallazo.pie.util.permission

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface Permission {
    @get:DrawableRes
    val iconRes: Int
    @get:StringRes
    val titleRes: Int
    @get:StringRes
    val descRes: Int
    val isGranted: Boolean
    fun createIntent(): Intent
}
