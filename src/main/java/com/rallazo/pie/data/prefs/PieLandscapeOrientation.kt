/*
 * Landscape placement choices for pieLandscapeOrientation, which Prefs defaults to NAV_BAR; each
 * constant carries a lowercase string value.
 */
package com.rallazo.pie.data.prefs

import com.rallazo.essentials.util.PrefValueHolder

enum class PieLandscapeOrientation(override val value: String) : PrefValueHolder<String> {
    DO_NOT_CHANGE("do_not_change"),
    BOTTOM("bottom"),
    LEFT("left"),
    RIGHT("right"),
    NAV_BAR("nav_bar")
}
