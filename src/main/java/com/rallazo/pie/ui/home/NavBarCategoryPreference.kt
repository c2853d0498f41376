/*
 * Sets up the navigation bar category header under the key "pref_category_nav_bar", holding only a
 * key and a title string.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CategoryPreferenceModel
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

object NavBarCategoryPreference : (CategoryPreferenceModel.Builder) -> Unit {
    override fun invoke(builder: CategoryPreferenceModel.Builder) {
        builder.key("pref_category_nav_bar")
        builder.title(R.string.pref_category_nav_bar)
    }
}
