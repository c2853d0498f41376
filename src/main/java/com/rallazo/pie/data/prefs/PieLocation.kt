/*
 * Screen edges, held as a set in pieLocations, where all three are enabled by default.
 */
package com.rallazo.pie.data.prefs

import com.rallazo.essentials.util.PrefValueHolder

enum class PieLocation(override val value: String) : PrefValueHolder<String> {
    BOTTOM("bottom"), LEFT("left"), RIGHT("right")
}
