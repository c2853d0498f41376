// Stand-in for the maker's kommon library (not served): Bitmap helpers.
package com.rallazo.kommon.core.graphics

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

fun Bitmap.toBase64(): String {
    val bytes = ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)
}

fun Bitmap.resize(width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)
