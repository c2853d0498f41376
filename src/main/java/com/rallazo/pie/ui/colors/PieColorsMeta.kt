/*
 * Immutable value that holds one color set's lookup key, display texts and flags.
 */
package com.rallazo.pie.ui.colors

data class PieColorsMeta(
    val key: String,
    val title: String,
    val desc: String,
    val flags: Int,
    val builtIn: Boolean
)
