// Stand-in for the maker's essentials library (not served): the scope of a view model.
package com.rallazo.essentials.ui.common

import com.rallazo.essentials.ui.mvrx.MvRxViewModel
import com.rallazo.scopes.Scope

/** Closes when the view model is cleared. */
val MvRxViewModel<*>.scope: Scope get() = clearedScope
