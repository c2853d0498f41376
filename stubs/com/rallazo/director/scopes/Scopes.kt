// Stand-in for the maker's director library (not served): the scope of a controller's life.
package com.rallazo.director.scopes

import com.rallazo.director.Controller
import com.rallazo.scopes.Scope

/** Closes when the controller is destroyed. */
val Controller.destroy: Scope get() = destroyScope
