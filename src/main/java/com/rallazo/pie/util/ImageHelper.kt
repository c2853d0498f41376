/*
 * Renders app and shortcut icons as 36dp bitmaps. A shortcut icon is the shortcut's own icon drawn
 * on a slightly larger canvas, with a small app icon overlaid as a badge near the bottom-right
 * corner.
 */
package com.rallazo.pie.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withTranslation
import com.rallazo.appshortcutscompat.AppShortcutsCompat
import com.rallazo.injekt.annotations.Factory
import com.rallazo.kommon.core.content.dp

@Factory
class ImageHelper(private val context: Context) {

  fun createAppIcon(packageName: String): Bitmap {
    // The dp value is truncated to whole pixels.
    val iconSize = context.dp(36).toInt()
    return context.packageManager.getApplicationIcon(packageName).toBitmap(iconSize, iconSize)
  }

  fun createShortcutIcon(packageName: String, id: String): Bitmap {
    val size = context.dp(36).toInt()
    val smallIconSize = size / 3
    // Example at 3x density: size 108, badge 36, canvas 108 + 18 = 126 pixels square.
    val iconSize = size + smallIconSize / 2

    val smallBitmap = context.packageManager.getApplicationIcon(packageName)
      .toBitmap(smallIconSize, smallIconSize)

    // Throws if the package has no shortcut with this id.
    val largeIcon = AppShortcutsCompat.getAppShortcuts(context, packageName).firstOrNull { it.id == id }!!
      .icon.toBitmap(size, size)

    val finalBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(finalBitmap)

    // draw shortcut icon
    val largeIconOffset = iconSize / 2 - size / 2
    canvas.withTranslation(largeIconOffset.toFloat(), largeIconOffset.toFloat()) {
      drawBitmap(largeIcon, 0f, 0f, null)
    }

    // draw app icon
    val smallIconOffset = iconSize - smallIconSize * 1.3f
    canvas.withTranslation(smallIconOffset.toFloat(), smallIconOffset.toFloat()) {
      drawBitmap(smallBitmap, 0f, 0f, null)
    }

    return finalBitmap
  }

}
