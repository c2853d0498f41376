/*
 * Finds a representative color for an installed app, working on the coroutinesDefault dispatcher.
 * It first reads the primary-color theme attribute from the launch activity's theme, then from the
 * application's theme, and last extracts a color from the app icon with Palette. Each theme lookup
 * tries the app's own colorPrimary before the framework one and discards colors in a fixed reject
 * list. Accepted results go into a process-wide concurrent map keyed by package name, so a later
 * call for the same package returns without touching PackageManager.
 */
package com.rallazo.pie.util

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import com.rallazo.essentials.util.ext.coroutinesDefault
import com.rallazo.injekt.annotations.Factory
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

@Factory
class AppColorProvider(private val packageManager: PackageManager) {

  private fun cacheColor(
    packageName: String,
    color: Int
  ) {
    CACHED_COLORS[packageName] = color
  }

  suspend fun getColor(packageName: String): Int? = withContext(coroutinesDefault) {
    // A cached value is returned as is, even if it came from the icon fallback.
    if (CACHED_COLORS.contains(packageName)) return@withContext CACHED_COLORS[packageName]!!
    val appResources = packageManager.getResourcesForApplication(packageName) ?: return@withContext null

    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
    if (launchIntent != null) {
      val activityInfo = packageManager.getActivityInfo(launchIntent.component!!, 0)
      // getIdentifier returns 0 when the app does not define the attribute, so the positive-id
      // check skips that lookup instead of reading a bogus attribute.
      var attributeId = appResources.getIdentifier(APP_COMPAT_COLOR_PRIMARY, ATTR, packageName)
      if (attributeId > 0) {
        val color = getColorFromTheme(activityInfo.theme, attributeId, appResources)
        // A rejected color is not cached; control falls through to the next source.
        if (isValidColor(color)) {
          cacheColor(packageName, color)
          return@withContext color
        }
      }

      attributeId = appResources.getIdentifier(LOLLIPOP_COLOR_PRIMARY, ATTR, packageName)
      if (attributeId > 0) {
        val color = getColorFromTheme(activityInfo.theme, attributeId, appResources)
        if (isValidColor(color)) {
          cacheColor(packageName, color)
          return@withContext color
        }
      }
    }

    // The application-level theme is the second source, for packages with no launch activity or
    // whose activity theme gave no usable color.
    val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
    if (applicationInfo != null) {
      var attributeId = appResources.getIdentifier(APP_COMPAT_COLOR_PRIMARY, ATTR, packageName)
      if (attributeId > 0) {
        val color = getColorFromTheme(applicationInfo.theme, attributeId, appResources)
        if (isValidColor(color)) {
          cacheColor(packageName, color)
          return@withContext color
        }
      }
      attributeId = appResources.getIdentifier(LOLLIPOP_COLOR_PRIMARY, ATTR, packageName)
      if (attributeId > 0) {
        val color = getColorFromTheme(applicationInfo.theme, attributeId, appResources)
        if (isValidColor(color)) {
          cacheColor(packageName, color)
          return@withContext color
        }
      }
    }

    val applicationIcon = packageManager.getApplicationIcon(packageName)
    if (applicationIcon != null) {
      val palette = Palette.from(applicationIcon.toBitmap())
        .clearFilters() // clear default bitmap filters
        .generate()
      // With fallback 0, an icon that yields no swatches caches and returns 0, which the theme
      // path would have rejected as Color.TRANSPARENT.
      val color = getBestColor(palette, 0)
      cacheColor(packageName, color)
      return@withContext color
    }
    null
  }

  private fun getColorFromTheme(
    themeId: Int,
    attrId: Int,
    resources: Resources
  ): Int {
    // A fresh Theme per lookup keeps styles applied for one theme id from leaking into another;
    // force=false keeps values already present.
    val theme = resources.newTheme()
    theme.applyStyle(themeId, false)
    val array = theme.obtainStyledAttributes(intArrayOf(attrId))
    // The default 0 equals Color.TRANSPARENT, which is in the reject list, so an unresolved
    // attribute is treated as invalid.
    val color = array.getColor(0, 0)
    // The TypedArray must be recycled after its value is read.
    array.recycle()
    return color
  }

  private fun isValidColor(color: Int): Boolean = !COLOR_BLACKLIST.contains(color)

  /**
   * Prefers vibrant, then muted, then dark and light variants; if all named swatches are missing,
   * it takes the swatch with the largest pixel population.
   */
  private fun getBestColor(
    palette: Palette,
    fallbackColor: Int
  ): Int = when {
    palette.vibrantSwatch != null -> palette.vibrantSwatch!!.rgb
    palette.mutedSwatch != null -> palette.mutedSwatch!!.rgb
    palette.darkVibrantSwatch != null -> palette.darkVibrantSwatch!!.rgb
    palette.darkMutedSwatch != null -> palette.darkMutedSwatch!!.rgb
    palette.lightVibrantSwatch != null -> palette.lightVibrantSwatch!!.rgb
    palette.lightMutedSwatch != null -> palette.lightMutedSwatch!!.rgb
    palette.swatches.isNotEmpty() -> palette.swatches.maxBy { it.population }!!.rgb
    else -> fallbackColor
  }

  companion object {
    /**
     * This map is shared by all instances and threads and lives as long as the process. Entries
     * are never evicted.
     */
    private val CACHED_COLORS: MutableMap<String, Int> = ConcurrentHashMap()

    /**
     * Colors are matched by exact ARGB value, so a shade differing by one unit from an entry
     * passes.
     */
    private val COLOR_BLACKLIST = arrayOf(
      Color.WHITE,
      Color.BLACK,
      Color.TRANSPARENT,
      Color.parseColor("#F5F5F5"),
      Color.parseColor("#212121"),
      Color.parseColor("#bdbdbd"),
      Color.parseColor("#262626"),
      Color.parseColor("#222222"),
      Color.parseColor("#121212"),
      Color.parseColor("#888888")
    )

    /**
     * Without a package prefix this name is resolved in the app's own package, which is where an
     * AppCompat-style theme defines it.
     */
    private const val APP_COMPAT_COLOR_PRIMARY = "colorPrimary"
    /**
     * The "android:" prefix makes getIdentifier resolve the framework's attribute.
     */
    private const val LOLLIPOP_COLOR_PRIMARY = "android:colorPrimary"

    private const val ATTR = "attr"
  }
}
