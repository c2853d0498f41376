/*
 * Sound trigger kinds, held as a set in pieClickSoundTypes and defaulting to FIRE.
 */
package com.rallazo.pie.data.prefs

import com.rallazo.essentials.util.PrefValueHolder

enum class PieClickSoundType(override val value: String) : PrefValueHolder<String> {
    FIRE("fire"),
    SELECTION("selection")
}
