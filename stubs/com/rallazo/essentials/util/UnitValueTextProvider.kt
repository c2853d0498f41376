// Stand-in for the maker's essentials library (not served): seek bar values shown with a unit.
package com.rallazo.essentials.util

import com.rallazo.epoxyprefs.SeekBarPreferenceModel

class UnitValueTextProvider(private val unit: Unit) : (Int) -> String {
    enum class Unit { MILLIS, PERCENTAGE, PX }

    override fun invoke(value: Int) = when (unit) {
        Unit.MILLIS -> "$value ms"
        Unit.PERCENTAGE -> "$value%"
        Unit.PX -> "$value px"
    }
}

fun SeekBarPreferenceModel.Builder.unitValueTextProvider(unit: UnitValueTextProvider.Unit) {
    valueTextProvider(UnitValueTextProvider(unit))
}
