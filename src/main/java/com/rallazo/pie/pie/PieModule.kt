/*
 * Supplies the panel orientation as a named single binding and defines the names that pie bindings
 * look up.
 */
package com.rallazo.pie.pie

import com.rallazo.injekt.module
import com.rallazo.injekt.single

fun pieModule(panelOrientation: Int) = module {
  single(PANEL_ORIENTATION) { panelOrientation }
}

internal const val PANEL_ORIENTATION = "panel_orientation"

internal const val PIE_SCOPE = "pie_scope"
