/*
 * Keeps custom icon bitmaps as Base64 strings in a SharedPreferences, one entry per icon key.
 * putCustomIcon writes on a background coroutine without waiting, and getCustomIcon decodes on the
 * IO context, returning null on failure. On construction the store subscribes to the pie item
 * list, and on each emission it deletes every stored entry whose key no custom-type icon in those
 * items still uses.
 */
package com.rallazo.pie.data.icon

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.core.content.edit

import com.rallazo.essentials.util.ext.coroutinesIo
import com.rallazo.injekt.annotations.Name
import com.rallazo.injekt.annotations.Single
import com.rallazo.kommon.core.graphics.toBase64
import com.rallazo.pie.data.items.PieItemsStore

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stores custom icons
 */
@Single(scopeName = "application_scope")
class CustomIconsStore(
    @Name(name = "custom_icons_shared_prefs") private val prefs: SharedPreferences,
    pieItemsStore: PieItemsStore
) {

    init {
        pieItemsStore.items.subscribe { items ->
            val allIcons = mutableListOf<PieIcon>()
            items.forEach {
                // Each item contributes its click action and, when present, its long-click action,
                // and every state icon of those actions is gathered.
                val actions = mutableListOf(it.click)
                it.longClick?.let { actions.add(it) }

                actions.forEach {
                    allIcons.addAll(it.states.values)
                }
            }

            // Only custom-type icons keep a stored entry alive; an icon of another type with the
            // same key does not.
            val usedCustomIcons = allIcons.filter { it.type == PieIcon.TYPE_CUSTOM }

            // remove unused custom icons
            prefs.all.keys
                .filter { key -> usedCustomIcons.none { it.key == key } }
                .forEach { removeCustomIcon(it) }
        }
    }

    /**
     * Returns before the write happens, so a getCustomIcon call made right after may not see the
     * new bitmap yet; writing an existing key replaces its bitmap.
     */
    fun putCustomIcon(key: String, icon: Bitmap) {
        GlobalScope.launch(coroutinesIo) {
            prefs.edit { putString(key, icon.toBase64()) }
        }
    }

    suspend fun getCustomIcon(key: String): Bitmap? = withContext(coroutinesIo) {
        try {
            // Any exception from reading or decoding is caught below and turned into null, and
            // undecodable bytes also give null from BitmapFactory.
            val imageAsBytes = Base64.decode(
                prefs.getString(key, "")!!.toByteArray(Charsets.UTF_8),
                Base64.DEFAULT
            )

            BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
        } catch (e: Exception) {
            null
        }
    }

    private fun removeCustomIcon(key: String) {
        prefs.edit { remove(key) }
    }

}
