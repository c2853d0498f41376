// Stand-in for the maker's essentials library (not served): a key that opens a controller. The
// controller gets the key in its args under TRAVELER_KEY.
package com.rallazo.essentials.ui.traveler.key

import android.os.Parcelable
import com.rallazo.director.Controller
import com.rallazo.essentials.ui.traveler.NavOptions

abstract class ControllerKey(
    private val factory: () -> Controller,
    val navOptions: NavOptions? = null
) : Parcelable {
    fun newController(): Controller = factory().apply { args.putParcelable(TRAVELER_KEY, this@ControllerKey) }
}
