/*
 * The two pie modes for pieMode, which Prefs defaults to MULTIPLE_PIES; each carries a string
 * value.
 */
package com.rallazo.pie.data.prefs

import com.rallazo.essentials.util.PrefValueHolder

enum class PieMode(override val value: String) : PrefValueHolder<String> {
    SNAPS("snaps"), MULTIPLE_PIES("multiple_pies")
}
