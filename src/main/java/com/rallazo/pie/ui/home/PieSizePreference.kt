/*
 * Builds the pie size entry, a plain row keyed "pie_size" that stores nothing itself and, when
 * clicked, asks the controller's travelerRouter to open the pie size screen.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.util.ext.andTrue
import com.rallazo.pie.R
import com.rallazo.pie.ui.size.PieSizeKey
import com.rallazo.traveler.navigate

class PieSizePreference(
    private val controller: HomeController
) : (PreferenceModel.Builder) -> Unit {
    override fun invoke(builder: PreferenceModel.Builder) {
        builder.key("pie_size")
        builder.summary(R.string.pref_summary_pie_size)
        builder.title(R.string.pref_title_pie_size)
        // A fresh PieSizeKey is created on every click.
        builder.onClick { controller.travelerRouter.navigate(PieSizeKey()).andTrue() }
    }
}
