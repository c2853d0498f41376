/*
 * Sets up the "category_style" header row on the home screen; it carries only a key and a title
 * string and stores no value of its own.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CategoryPreferenceModel
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

object CategoryStylePreference : (CategoryPreferenceModel.Builder) -> Unit {
    override fun invoke(builder: CategoryPreferenceModel.Builder) {
        builder.key("category_style")
        builder.title(R.string.pref_category_style)
    }
}
