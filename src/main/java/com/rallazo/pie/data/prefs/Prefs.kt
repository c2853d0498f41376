/*
 * Declares each setting of the pie as a typed Pref, all created from the one KPrefs passed in,
 * each with its stored key and most with a default. Booleans, ints and strings use the matching
 * KPrefs calls. enumString and enumStringSet back the single-choice and multi-choice settings with
 * the enums of this package. Prefs_Factory builds the instance for the injekt graph.
 */
package com.rallazo.pie.data.prefs

import com.rallazo.essentials.util.enumString
import com.rallazo.essentials.util.enumStringSet
import com.rallazo.injekt.annotations.Single
import com.rallazo.kprefs.KPrefs
import com.rallazo.kprefs.Pref

/**
 * The scope name matches the "application_scope" string that Prefs_Factory passes to
 * Binding.create.
 */
@Single(scopeName = "application_scope")
class Prefs(prefs: KPrefs) {
    val batteryCircle: Pref<Boolean> = prefs.boolean("battery_circle", true)
    /**
     * No default argument is given here or for several other settings, so their unset value is
     * whatever KPrefs supplies for the type.
     */
    val displayNotifications: Pref<Boolean> = prefs.boolean("display_notifications")
    val firstStart: Pref<Boolean> = prefs.boolean("first_start", true)
    val forceCentered: Pref<Boolean> = prefs.boolean("force_centered", true)
    /**
     * Keys are the stored names, and this one ends in two underscores. Changing any key leaves
     * values saved under the old one unread.
     */
    val hideNavBar: Pref<Boolean> = prefs.boolean("hide_nav_bar__", false)
    val longPressTime: Pref<Int> = prefs.int("long_press_time", 2000)
    val maxNotifications: Pref<Int> = prefs.int("max_notifications", 7)
    val mirrorPie: Pref<Boolean> = prefs.boolean("mirror_pie", true)
    val notificationBlacklist: Pref<Set<String>> = prefs.stringSet("notification_blacklist")
    val notificationsGroupPolicy: Pref<NotificationGroupPolicy> =
        prefs.enumString("notifications_group_policy", NotificationGroupPolicy.SUMMARY)
    /**
     * Priority bounds are stored as strings rather than ints, so callers parse them; the defaults
     * span "-2" to "2".
     */
    val notificationsPriorityMin: Pref<String> =
        prefs.string("notifications_priority_min", "-2")
    val notificationsPriorityMax: Pref<String> =
        prefs.string("notifications_priority_max", "2")
    val originalScreenTimeout: Pref<Int> = prefs.int("original_screen_timeout", 0)
    /**
     * The key drops the pie_ prefix of the property name.
     */
    val pieActiveColors: Pref<String> = prefs.string("active_colors", "#light#")
    val pieClickSound: Pref<PieClickSound> = prefs.enumString(
        key = "pie_click_sound",
        defaultValue = PieClickSound.USE_SYSTEM
    )
    /**
     * A set pref: any subset of the enum may be stored, with only FIRE chosen by default.
     */
    val pieClickSoundTypes: Pref<Set<PieClickSoundType>> = prefs.enumStringSet(
        key = "pie_click_sound_types",
        defaultValue = setOf(PieClickSoundType.FIRE)
    )
    val pieEnabled: Pref<Boolean> = prefs.boolean("pie_enabled")
    val pieHapticFeedback: Pref<PieHapticFeedback> = prefs.enumString(
        key = "pie_haptic_feedback",
        defaultValue = PieHapticFeedback.USE_SYSTEM
    )
    val pieHapticFeedbackStrength: Pref<Int> = prefs.int("pie_haptic_feedback_strength", 10)
    val pieHapticFeedbackTime: Pref<Int> = prefs.int("pie_haptic_feedback_time", 40)
    val pieHapticFeedbackTypes: Pref<Set<PieHapticFeedbackType>> = prefs.enumStringSet(
        key = "pie_haptic_feedback_types",
        defaultValue = setOf(PieHapticFeedbackType.LONG_PRESS)
    )
    val pieItems: Pref<String> = prefs.string("pie_items")
    /**
     * This and the other size settings below default to 100, as does pieSpeed.
     */
    val pieItemSize: Pref<Int> = prefs.int("pie_item_size", 100)
    val pieLandscapeOrientation: Pref<PieLandscapeOrientation> = prefs.enumString(
        key = "pie_landscape_orientation", defaultValue = PieLandscapeOrientation.NAV_BAR
    )
    val pieLocations: Pref<Set<PieLocation>> = prefs.enumStringSet(
        key = "pie_locations",
        defaultValue = setOf(PieLocation.BOTTOM, PieLocation.LEFT, PieLocation.RIGHT)
    )
    val pieMode: Pref<PieMode> = prefs.enumString("pie_mode", PieMode.MULTIPLE_PIES)
    val pieOrientation: Pref<Int> = prefs.int("pie_orientation", 80)
    val pieCircleSize: Pref<Int> = prefs.int("pie_circle_size", 100)
    val pieNotificationSize: Pref<Int> = prefs.int("pie_notification_size", 100)
    val piePointSize: Pref<Int> = prefs.int("pie_point_size", 100)
    val piePointIconSize: Pref<Int> = prefs.int("pie_point_icon_size", 100)
    val pieSnapSize: Pref<Int> = prefs.int("pie_snap_size", 100)
    val pieStatusSize: Pref<Int> = prefs.int("pie_status_size", 100)
    /**
     * The stored key carries a _1 suffix that the property name lacks.
     */
    val pieSpeed: Pref<Int> = prefs.int("pie_speed_1", 100)
    val rotateIcons: Pref<Boolean> = prefs.boolean("rotate_icons")
    val showForegroundNotification: Pref<Boolean> = prefs.boolean("show_foreground_notification", true)
    val showOnGoingNotifications: Pref<Boolean> = prefs.boolean("show_on_going_notifications", true)
    val showStatus: Pref<Boolean> = prefs.boolean("show_status", true)
    val statusDelay: Pref<Int> = prefs.int("status_delay", 1500)
    val statusOnKeyguard: Pref<Boolean> = prefs.boolean("status_on_keyguard")
    val triggerHeight: Pref<Int> = prefs.int("trigger_height", 60)
    val triggerWidth: Pref<Int> = prefs.int("trigger_width", -1)
    val triggerHint: Pref<Boolean> = prefs.boolean("trigger_hint", true)
}
