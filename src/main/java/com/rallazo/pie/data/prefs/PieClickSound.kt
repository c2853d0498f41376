/*
 * Choices for pieClickSound, which Prefs defaults to USE_SYSTEM; each constant carries a string
 * value.
 */
package com.rallazo.pie.data.prefs

import com.rallazo.essentials.util.PrefValueHolder

enum class PieClickSound(override val value: String) : PrefValueHolder<String> {
    ON("on"),
    OFF("off"),
    USE_SYSTEM("use_system")
}
