/*
 * Pairs a PieIcon with a level; data-class equality compares both fields.
 */
package com.rallazo.pie.util

import com.rallazo.pie.data.icon.PieIcon

data class PieIconRequest(
    val icon: PieIcon,
    val level: Int
)
