/*
 * Turns a PieIconRequest into a Bitmap for Glide. loadData picks a loading path by
 * request.icon.type and reads icon.key as one of these: base64 image data, a package and resource
 * pair, a URL, a drawable name, an app key, a custom-icon key, or a shortcut pair. Each path
 * catches its own exceptions and yields null. A null result, or an unknown type, is replaced by
 * the ic_error drawable. Either bitmap is then resized to a square sized from the icon's size
 * class and a percentage preference, and passed to the callback.
 */
package com.rallazo.pie.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.rallazo.injekt.annotations.Factory
import com.rallazo.injekt.annotations.Param
import com.rallazo.kommon.core.content.dp
import com.rallazo.kommon.core.content.drawable
import com.rallazo.kommon.core.graphics.resize
import com.rallazo.pie.R
import com.rallazo.pie.data.icon.CustomIconsStore
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.util.ext.getDrawableResourceForName

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.runBlocking

@Factory
class PieIconFetcher(
    @Param private val request: PieIconRequest,
    private val context: Context,
    private val customIconsStore: CustomIconsStore,
    private val imageHelper: ImageHelper,
    private val prefs: Prefs
) : DataFetcher<Bitmap> {
    /**
     * Works synchronously on the calling thread: network, package and store reads all block, and
     * the only callback used is onDataReady, never onLoadFailed.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap?>) {
        val icon = request.icon.key
        val bitmap = when (request.icon.type) {
            PieIcon.TYPE_SHORTCUT -> {
                var bitmap: Bitmap? = null
                try {
                    // A key like "a=:=b" gives two parts and a key without the separator gives
                    // one; three or more parts match neither branch and leave bitmap null.
                    val split = icon.split("=:=")
                    if (split.size == 1) {
                        // a single part is a base64 encoded image
                        val bytes = Base64.decode(split[0].toByteArray(), Base64.DEFAULT)
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    } else if (split.size == 2) {
                        // two parts are a package name and a resource name of that package
                        val packageName = split[0]
                        val resourceName = split[1]
                        try {
                            // An uninstalled package throws NameNotFoundException, which is caught
                            // here and leaves bitmap null. getIdentifier gets no type or package,
                            // so resourceName must already be in the package:type/entry form.
                            val resources = context.packageManager.getResourcesForApplication(packageName)
                            bitmap = BitmapFactory.decodeResource(
                                resources,
                                resources.getIdentifier(resourceName, null, null)
                            )
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bitmap
            }
            PieIcon.TYPE_URL -> {
                var bitmap: Bitmap? = null
                try {
                    val url = URL(icon)
                    // Any scheme whose connection is not an HttpURLConnection throws
                    // ClassCastException here, and the outer catch turns that into null.
                    val connection = url.openConnection() as HttpURLConnection
                    try {
                        connection.doInput = true
                        connection.connect()
                        val input = connection.inputStream
                        // use closes the stream, and the finally block disconnects even when
                        // decoding throws.
                        bitmap = input.use { BitmapFactory.decodeStream(it) }
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bitmap
            }
            PieIcon.TYPE_RESOURCE -> {
                var bitmap: Bitmap? = null
                try {
                    // Strips the suffix, so "ic_home_white_24px" is looked up as "ic_home".
                    val name = icon.replace("_white_24px", "")
                    val resId = context.getDrawableResourceForName(name)
                    bitmap = context.drawable(resId).toBitmap()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bitmap
            }
            PieIcon.TYPE_APP -> {
                var bitmap: Bitmap? = null
                try {
                    bitmap = imageHelper.createAppIcon(icon)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bitmap
            }
            PieIcon.TYPE_CUSTOM -> {
                var bitmap: Bitmap? = null
                try {
                    // runBlocking holds this thread until the suspending store lookup returns.
                    bitmap = runBlocking { customIconsStore.getCustomIcon(icon) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bitmap
            }
            PieIcon.TYPE_APP_SHORTCUT -> {
                var bitmap: Bitmap? = null
                try {
                    // Without the separator, the [1] access throws IndexOutOfBoundsException; the
                    // catch turns that into a null bitmap.
                    val splitShortcutString = icon.split("=:=")
                    bitmap = imageHelper.createShortcutIcon(
                        splitShortcutString[0],
                        splitShortcutString[1]
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bitmap
            }

            else -> null
        }

        // Side length is the base from context.dp for the icon's size class, scaled by a
        // percentage. The percentage is pieItemSize when level is above 0 and piePointIconSize
        // otherwise. Example: if context.dp(36) returns 72 for SIZE_BIG and the size pref is 150,
        // factor is 1.5 and the target is 108.
        fun applyIconSize(bitmap: Bitmap): Bitmap {
            val size = if (request.level > 0) prefs.pieItemSize.get() else prefs.piePointIconSize.get()
            val factor = size / 100f
            val iconSize = when (request.icon.size) {
                PieIcon.SIZE_SMALL -> context.dp(18)
                PieIcon.SIZE_DEFAULT -> context.dp(24)
                PieIcon.SIZE_BIG -> context.dp(36)
                PieIcon.SIZE_SUPER_BIG -> context.dp(48)

                else -> context.dp(24)
            }.toInt()
            val target = (iconSize * factor).toInt()

            return bitmap.resize(target, target)
        }

        // The error drawable goes through the same resize, so both outcomes come out at the same
        // target size.
        callback.onDataReady(
            if (bitmap != null) applyIconSize(bitmap)
            else applyIconSize(
                context.drawable(R.drawable.ic_error).toBitmap()
            )
        )
    }

    /**
     * Nothing stays open after loadData returns, because streams and connections are closed inside
     * it.
     */
    override fun cleanup() {}
    override fun cancel() {}

    override fun getDataClass(): Class<Bitmap>? = Bitmap::class.java
    /**
     * Glide is told LOCAL for every icon type, URL downloads included.
     */
    override fun getDataSource(): DataSource? =
        DataSource.LOCAL
}
