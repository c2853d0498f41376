/*
 * Kinds of color the editor lists; each name also serves as a row id.
 */
package com.rallazo.pie.ui.colorseditor

enum class ColorType {
    CIRCLE, ITEM, RIPPLE, SNAP, POINT, POINT_ICON
}
