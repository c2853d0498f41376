/*
 * Haptic trigger kinds, held as a set in pieHapticFeedbackTypes and defaulting to LONG_PRESS
 * alone.
 */
package com.rallazo.pie.data.prefs

import com.rallazo.essentials.util.PrefValueHolder

enum class PieHapticFeedbackType(override val value: String) : PrefValueHolder<String> {
    ENTER("enter"),
    FIRE("fire"),
    LONG_PRESS("long_press"),
    SELECTION("selection")
}
