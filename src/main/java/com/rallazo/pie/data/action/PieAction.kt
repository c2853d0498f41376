/*
 * Describes one pie action: a key, a display title and category, a map from state name to icon,
 * and a bitmask of flags. Parcelize and the Moshi annotation let the same instance travel in a
 * parcel or be stored as JSON. The companion object holds the EMPTY placeholder, the key strings,
 * the state names used as keys of states, one flag bit, and KEYS, the list of offered keys, which
 * drops KEY_MENU unless DEBUG is set.
 */
package com.rallazo.pie.data.action

import android.os.Parcelable
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.pie.util.DEBUG
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize and the Moshi codegen annotation both generate code from the constructor, so a new
 * property changes the parcel layout and the JSON shape together.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PieAction(
    val key: String,
    val title: String,
    val category: String,
    val states: Map<String, PieIcon>,
    val flags: Int = 0
) : Parcelable {
    companion object {
        val EMPTY = PieAction("", "", "", emptyMap())

        // action keys
        const val KEY_APP = "#app#"
        const val KEY_APP_SHORTCUT = "#app_shortcut#"
        const val KEY_ASSISTANT = "#assistant#"
        const val KEY_AUTO_ROTATION = "#auto_rotation#"
        const val KEY_BACK = "#back#"
        const val KEY_BLUETOOTH = "#bluetooth#"
        const val KEY_CALL_LOG = "#call_log#"
        const val KEY_CAMERA = "#camera#"
        const val KEY_CONTACTS = "#contacts#"
        const val KEY_DIALER = "#dialer#"
        const val KEY_HOME = "#home#"
        const val KEY_INPUT_METHOD = "#input_method#"
        const val KEY_KEYCODE = "#keycode#"
        const val KEY_KILL_FOREGROUND_APP = "#kill_foreground_app#"
        const val KEY_LAST_APP = "#last_app#"
        const val KEY_LOCK_SCREEN = "#lock_screen#"
        const val KEY_MENU = "#menu#"
        const val KEY_NEW_EVENT = "#new_event#"
        const val KEY_NOTIFICATIONS = "#notifications#"
        const val KEY_POWER_DIALOG = "#power_dialog#"
        const val KEY_QUICK_SETTINGS = "#quick_settings#"
        const val KEY_RECENTS = "#recents#"
        const val KEY_SCREENSHOT = "#screenshot#"
        const val KEY_SEARCH = "#search#"
        const val KEY_SEND_EMAIL = "#send_email#"
        const val KEY_SET_ALARM = "#set_alarm#"
        const val KEY_SET_TIMER = "#set_timer#"
        const val KEY_SHORTCUT = "#shortcut#"
        const val KEY_SPLIT_SCREEN = "#split_screen#"
        const val KEY_TORCH = "#torch#"
        const val KEY_VOLUME = "#volume#"
        const val KEY_WEATHER = "#weather#"
        const val KEY_WIFI = "#wifi#"

        /**
         * Bit 15 of flags, value 32768; test it with flags and FLAG_UNLOCK_SCREEN != 0.
         */
        const val FLAG_UNLOCK_SCREEN = 1 shl 15

        /**
         * Keys of the states map: an action with on and off icons uses STATE_ON and STATE_OFF, and
         * one with a single icon uses STATE_NONE.
         */
        const val STATE_OFF = "#off#"
        const val STATE_NONE = "#none#"
        const val STATE_ON = "#on#"

        /**
         * filter turns the array into a List; with DEBUG false it holds 32 of the 33 keys, in
         * declaration order.
         */
        val KEYS = arrayOf(
            KEY_APP,
            KEY_APP_SHORTCUT,
            KEY_ASSISTANT,
            KEY_AUTO_ROTATION,
            KEY_BACK,
            KEY_BLUETOOTH,
            KEY_CALL_LOG,
            KEY_CAMERA,
            KEY_CONTACTS,
            KEY_DIALER,
            KEY_HOME,
            KEY_INPUT_METHOD,
            KEY_KEYCODE,
            KEY_KILL_FOREGROUND_APP,
            KEY_LAST_APP,
            KEY_LOCK_SCREEN,
            KEY_MENU,
            KEY_NEW_EVENT,
            KEY_NOTIFICATIONS,
            KEY_POWER_DIALOG,
            KEY_QUICK_SETTINGS,
            KEY_RECENTS,
            KEY_SCREENSHOT,
            KEY_SEARCH,
            KEY_SEND_EMAIL,
            KEY_SET_ALARM,
            KEY_SET_TIMER,
            KEY_SHORTCUT,
            KEY_SPLIT_SCREEN,
            KEY_TORCH,
            KEY_VOLUME,
            KEY_WEATHER,
            KEY_WIFI
        ).filter { DEBUG || it != KEY_MENU }
    }
}
