package com.rallazo.pie.ui.actionpicker

/**
 * Starts with no categories until the actions are loaded.
 */
data class PieActionPickerState(val categories: List<PieActionCategory> = emptyList())
