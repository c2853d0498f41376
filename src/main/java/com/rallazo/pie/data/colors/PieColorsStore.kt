/*
 * Picks the active pie palette and turns each palette key into a stream of PiePalette values. The
 * active key comes from Prefs. Built-in keys map either to fixed palettes or to streams driven by
 * the current app, pie visibility or clock ticks. Any other key is read as Moshi JSON from a
 * separate SharedPreferences file. Edits to that file reach a PublishSubject through a listener
 * registered at construction, so custom palette streams and the key list refresh when it changes.
 */
package com.rallazo.pie.data.colors

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import com.rallazo.essentials.util.BroadcastFactory
import com.rallazo.essentials.util.ext.darken
import com.rallazo.essentials.util.ext.isDark
import com.rallazo.essentials.util.ext.lighten
import com.rallazo.essentials.util.ext.rxIo
import com.rallazo.injekt.annotations.Name
import com.rallazo.injekt.annotations.Single
import com.rallazo.kommon.core.content.color
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.R
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.util.AppColorProvider
import com.rallazo.pie.util.PieVisibility
import com.rallazo.pie.util.RecentAppsProvider
import com.rallazo.pie.util.ext.isMainProcess
import com.rallazo.rxjavaktx.PublishSubject
import com.rallazo.rxjavaktx.maybeFrom
import com.rallazo.rxjavaktx.observableOf
import com.rallazo.rxjavaktx.singleOf
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import java.util.Calendar
import kotlinx.coroutines.runBlocking

@Single(scopeName = "application_scope")
class PieColorsStore(
    private val appColorProvider: AppColorProvider,
    private val broadcastFactory: BroadcastFactory,
    private val context: Context,
    @Name(name = "custom_colors_shared_prefs") private val customColorsPrefs: SharedPreferences,
    moshi: Moshi,
    private val pieVisibility: PieVisibility,
    private val prefs: Prefs,
    private val recentAppsProvider: RecentAppsProvider
) {

    /**
     * Used both ways: putCustomColors serializes palettes into the custom prefs, and customColors
     * parses them back.
     */
    private val jsonAdapter = moshi.adapter(PiePalette::class.java)

    /**
     * Held in a field because SharedPreferences keeps listeners only weakly, so an unreferenced
     * lambda could be collected and stop firing. Null keys are dropped, which is why
     * deleteAllCustomColors emits on the subject itself.
     */
    private val customColorsChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key: String? ->
            key?.let { customColorsChanges.onNext(it) }
        }

    /**
     * Declared before the init block, so it is already assigned when the listener is registered
     * and can first fire.
     */
    private val customColorsChanges = PublishSubject<String>()

    init {
        customColorsPrefs.registerOnSharedPreferenceChangeListener(customColorsChangeListener)
    }

    /**
     * A stored key that no longer names a palette, such as a deleted custom key, is rewritten to
     * COLORS_LIGHT and served as light. switchMap drops the previous key's stream whenever the key
     * changes.
     */
    val activeColors: Observable<PiePalette> get() {
        return activeColorsKey
            .map {
                if (!colorsExists(it)) {
                    setActiveColors(COLORS_LIGHT)
                    COLORS_LIGHT
                } else {
                    it
                }
            }
            .switchMap { observeColors(it) }
    }

    val activeColorsKey: Observable<String> get() {
        return prefs.pieActiveColors.observable
    }

    /**
     * startWith gives one list before any edit. Each later emission, whatever its key, only
     * triggers a fresh read of every key. The order follows the map from getAll, which
     * SharedPreferences does not specify.
     */
    val customColors: Observable<List<String>> get() {
        return customColorsChanges.observeOn(rxIo)
            .startWith("")
            .map {
                customColorsPrefs.all.keys.toList()
            }
    }

    /**
     * Unknown keys are ignored without error, so this call never stores a key that fails
     * colorsExists.
     */
    fun setActiveColors(key: String) {
        if (colorsExists(key)) {
            prefs.pieActiveColors.set(key)
        }
    }

    fun putCustomColors(key: String, colors: PiePalette) {
        customColorsPrefs.edit {
            putString(key, jsonAdapter.toJson(colors)!!)
        }
    }

    /**
     * The reset always succeeds because COLORS_LIGHT is built in and so passes colorsExists.
     */
    fun removeCustomColors(key: String) {
        customColorsPrefs.edit { remove(key) }
        val activeColors = prefs.pieActiveColors.get()
        if (activeColors == key) {
            setActiveColors(COLORS_LIGHT)
        }
    }

    fun deleteAllCustomColors() {
        // Read before clear(), since afterwards the custom key set is empty and the check would
        // always be false.
        val activeColors = prefs.pieActiveColors.get()
        val activeIsCustom = customColorsPrefs.all.keys.any { it == activeColors }
        customColorsPrefs.edit { clear() }
        customColorsChanges.onNext("")
        if (activeIsCustom) {
            setActiveColors(COLORS_LIGHT)
        }
    }

    /**
     * Built-in keys are matched before custom prefs, so a custom palette saved under a built-in
     * key is never read. Unknown keys give the light palette. An error from any branch is printed,
     * replaced by one light palette, and ends that stream.
     */
    fun observeColors(key: String): Observable<PiePalette> {
        return when {
            key == COLORS_DARK -> observableOf(darkPalette())
            key == COLORS_LIGHT -> observableOf(lightPalette())
            key == COLORS_PER_APP -> perAppColors()
            key == COLORS_SHUFFLED_MATERIAL -> shuffledMaterialColors()
            key == COLORS_SKY -> skyColors()
            key == COLORS_TWILIGHT -> twilightColors()
            customColorsPrefs.contains(key) -> customColors(key)
            else -> observableOf(lightPalette())
        }
            .doOnError { it.printStackTrace() }
            .onErrorReturnItem(lightPalette())
    }

    /**
     * Only change events for this key pass, plus the initial startWith. Once the key is removed,
     * events are filtered out and the last palette stays. A JSON parse failure emits light and
     * completes.
     */
    private fun customColors(key: String): Observable<PiePalette> {
        return customColorsChanges.observeOn(rxIo)
            .startWith(key)
            .filter { it == key }
            .filter { colorsExists(key) }
            .map { customColorsPrefs.getString(key, "") }
            .map { jsonAdapter.fromJson(it)!! }
            .onErrorReturnItem(lightPalette())
    }

    /**
     * The main process gets one fixed palette from colorPrimary. Elsewhere, each current-app
     * emission asks the provider for a color. A null color throws at !!, becomes empty through
     * onErrorComplete, and then makes toSingle fail, so the light circle color is used. An empty
     * app name maps to -1, which is passed to createPaletteForColor like any other color.
     */
    private fun perAppColors(): Observable<PiePalette> {
        return if (context.isMainProcess()) observableOf(createPaletteForColor(context.color(R.color.colorPrimary)))
        else recentAppsProvider.currentApp.observeOn(rxIo)
            .flatMapSingle { currentApp ->
                if (currentApp != "") {
                    maybeFrom { runBlocking { appColorProvider.getColor(currentApp)!! } }
                        .onErrorComplete()
                        .toSingle()
                        .onErrorReturn { context.color(R.color.pie_circle_color_light) }
                } else {
                    singleOf(-1)
                }
            }
            .map { createPaletteForColor(it) }
            .onErrorReturnItem(lightPalette())
    }

    private fun shuffledMaterialColors(): Observable<PiePalette> {
        // Captured by this returned Observable, so the color avoided next is the one from that
        // stream's previous emission.
        var lastColor = -1
        return pieVisibility.pieVisibility
            .observeOn(rxIo)
            .startWith(false)
            .filter { !it }
            .map {
                val shuffledMaterialColors = SHUFFLED_MATERIAL_COLORS.toMutableList()
                // Removing the previous color makes consecutive picks differ: with 12 entries, the
                // next pick is among 11. The first call removes nothing, because -1 is not in the
                // list.
                shuffledMaterialColors.remove(lastColor)
                shuffledMaterialColors.shuffle()
                shuffledMaterialColors.first()
                    .also { newColor -> lastColor = newColor }
            }
            .map { createPaletteForColor(it) }
            .onErrorReturnItem(lightPalette())
    }

    private fun skyColors(): Observable<PiePalette> {
        // ACTION_TIME_TICK is broadcast once a minute, and startWith covers the moment of
        // subscription.
        return broadcastFactory.create(Intent.ACTION_TIME_TICK)
            .observeOn(rxIo)
            .map { System.currentTimeMillis() }
            .startWith(System.currentTimeMillis())
            .map { time ->
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                // HOUR_OF_DAY runs 0 to 23, one SKY_COLORS entry per hour.
                SKY_COLORS[calendar[Calendar.HOUR_OF_DAY]]
            }
            .map { createPaletteForColor(it) }
            .onErrorReturnItem(lightPalette())
    }

    private fun twilightColors(): Observable<PiePalette> {
        return broadcastFactory.create(Intent.ACTION_TIME_TICK)
            .observeOn(rxIo)
            .map { System.currentTimeMillis() }
            .startWith(System.currentTimeMillis())
            .map { time ->
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                val hour = calendar[Calendar.HOUR_OF_DAY]
                // Dark from 22:00 through 05:59. For example, hour 5 gives dark, 6 gives light and
                // 22 gives dark.
                hour < 6 || hour >= 22
            }
            .map { if (it) darkPalette() else lightPalette() }
            .onErrorReturnItem(lightPalette())
    }

    private fun colorsExists(key: String) =
        key in BUILT_IN_COLORS || customColorsPrefs.contains(key)

    private fun darkPalette(): PiePalette {
        return PiePalette(
            context.color(R.color.pie_circle_color_dark),
            context.color(R.color.pie_item_color_dark),
            context.color(R.color.pie_point_color_dark),
            context.color(R.color.pie_point_icon_color_dark),
            context.color(R.color.pie_ripple_color_dark),
            context.color(R.color.pie_snap_color_dark)
        )
    }

    fun lightPalette(): PiePalette {
        return PiePalette(
            context.color(R.color.pie_circle_color_light),
            context.color(R.color.pie_item_color_light),
            context.color(R.color.pie_point_color_light),
            context.color(R.color.pie_point_icon_color_light),
            context.color(R.color.pie_ripple_color_light),
            context.color(R.color.pie_snap_color_light)
        )
    }

    /**
     * Builds a full palette from one color: the point is a darkened copy and the snap a lightened
     * one. The item and icon colors share one value, which, like the ripple, is chosen by isDark.
     */
    private fun createPaletteForColor(color: Int): PiePalette {
        return PiePalette(
            color,
            getItemColorForColor(color),
            color.darken(),
            getItemColorForColor(color),
            getRippleColorForColor(color),
            color.lighten()
        )
    }

    private fun getItemColorForColor(color: Int): Int {
        return context.color(
            if (color.isDark()) {
                R.color.pie_item_color_dark
            } else {
                R.color.pie_item_color_light
            }
        )
    }

    private fun getRippleColorForColor(color: Int): Int {
        return context.color(
            if (color.isDark()) {
                R.color.pie_ripple_color_dark
            } else {
                R.color.pie_ripple_color_light
            }
        )
    }

    companion object {
        const val COLORS_DARK = "#dark#"
        const val COLORS_LIGHT = "#light#"
        const val COLORS_PER_APP = "#per_app#"
        const val COLORS_SHUFFLED_MATERIAL = "#shuffled_material#"
        const val COLORS_SKY = "#sky#"
        const val COLORS_TWILIGHT = "#twilight#"

        /**
         * Looked up by colorsExists, so adding a key here without a branch in observeColors would
         * make it fall through to the custom lookup.
         */
        val BUILT_IN_COLORS = arrayOf(
            COLORS_DARK,
            COLORS_LIGHT,
            COLORS_PER_APP,
            COLORS_SHUFFLED_MATERIAL,
            COLORS_SKY,
            COLORS_TWILIGHT
        )
    }
}

/**
 * Candidate pool for shuffledMaterialColors. It needs at least two entries, or removing the
 * previous color could leave first() with an empty list.
 */
val SHUFFLED_MATERIAL_COLORS = intArrayOf(
    0xfff44336.toInt(),
    0xffe91e63.toInt(),
    0xff9c27b0.toInt(),
    0xff673ab7.toInt(),
    0xff3f51b5.toInt(),
    0xff2196f3.toInt(),
    0xff03a9f4.toInt(),
    0xff009688.toInt(),
    0xffcddc39.toInt(),
    0xffff5722.toInt(),
    0xff795548.toInt(),
    0xff607d8b.toInt()
)

/**
 * Indexed directly by HOUR_OF_DAY in skyColors, so it must keep exactly 24 entries; fewer would
 * throw for late hours.
 */
val SKY_COLORS = intArrayOf(
    0xff212121.toInt(),
    0xff20222a.toInt(),
    0xff202233.toInt(),
    0xff1f2242.toInt(),
    0xff1e224f.toInt(),
    0xff1d225c.toInt(),
    0xff1b236b.toInt(),
    0xff1a237e.toInt(),
    0xff1d2783.toInt(),
    0xff232e8b.toInt(),
    0xff283593.toInt(),
    0xff2c3998.toInt(),
    0xff303f9f.toInt(),
    0xff2c3998.toInt(),
    0xff283593.toInt(),
    0xff232e8b.toInt(),
    0xff1d2783.toInt(),
    0xff1a237e.toInt(),
    0xff1b236b.toInt(),
    0xff1d225c.toInt(),
    0xff1e224f.toInt(),
    0xff1f2242.toInt(),
    0xff202233.toInt(),
    0xff20222a.toInt()
)
