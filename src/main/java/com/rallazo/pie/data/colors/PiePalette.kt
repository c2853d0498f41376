/*
 * Holds six Int colors for the pie, each defaulting to 0, and is serialized by Moshi through a
 * generated adapter.
 */
package com.rallazo.pie.data.colors

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PiePalette(
    val circleColor: Int = 0,
    val itemColor: Int = 0,
    val pointColor: Int = 0,
    val pointIconColor: Int = 0,
    val rippleColor: Int = 0,
    val snapColor: Int = 0
)
