/*
 * Holds the option list the picker shows, empty by default.
 */
package com.rallazo.pie.ui.iconpicker

data class PieIconPickerState(val options: List<IconPickerOption> = emptyList())
