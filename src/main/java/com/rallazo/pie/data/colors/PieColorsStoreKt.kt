package com.rallazo.pie.data.colors

/**
 * Opaque ARGB values. The literals exceed Int.MAX_VALUE, so toInt() wraps them into negative Ints.
 */
val SHUFFLED_MATERIAL_COLORS = intArrayOf(
    0xfff44336.toInt(),
    0xffe91e63.toInt(),
    0xff9c27b0.toInt(),
    0xff673ab7.toInt(),
    0xff3f51b5.toInt(),
    0xff2196f3.toInt(),
    0xff03a9f4.toInt(),
    0xff009688.toInt(),
    0xffcddc39.toInt(),
    0xffff5722.toInt(),
    0xff795548.toInt(),
    0xff607d8b.toInt()
)

/**
 * Rises to 0xff303f9f at index 12, then mirrors back down without repeating the first value, so
 * cycling wraps smoothly.
 */
val SKY_COLORS = intArrayOf(
    0xff212121.toInt(),
    0xff20222a.toInt(),
    0xff202233.toInt(),
    0xff1f2242.toInt(),
    0xff1e224f.toInt(),
    0xff1d225c.toInt(),
    0xff1b236b.toInt(),
    0xff1a237e.toInt(),
    0xff1d2783.toInt(),
    0xff232e8b.toInt(),
    0xff283593.toInt(),
    0xff2c3998.toInt(),
    0xff303f9f.toInt(),
    0xff2c3998.toInt(),
    0xff283593.toInt(),
    0xff232e8b.toInt(),
    0xff1d2783.toInt(),
    0xff1a237e.toInt(),
    0xff1b236b.toInt(),
    0xff1d225c.toInt(),
    0xff1e224f.toInt(),
    0xff1f2242.toInt(),
    0xff202233.toInt(),
    0xff20222a.toInt()
)
