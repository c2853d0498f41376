package com.rallazo.pie.pie

/**
 * A snap point described by its gravity
 */
internal data class PieSnap(val gravity: Int) : PiePoint()
