package com.rallazo.pie.ui.colors

/**
 * Data class, so equality compares all five fields.
 */
data class PieColorsMeta(
    val key: String,
    val title: String,
    val desc: String,
    val flags: Int,
    val builtIn: Boolean
)
