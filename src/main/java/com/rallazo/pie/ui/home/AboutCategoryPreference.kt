/*
 * As a function from the builder to Unit, it can be passed wherever a builder lambda is expected
 * for a category header. The title comes from a string resource.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CategoryPreferenceModel
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

/**
 * This is the header for the about category. It sets only a key and a title.
 */
internal object AboutCategoryPreference : (CategoryPreferenceModel.Builder) -> Unit {

    override fun invoke(receiver: CategoryPreferenceModel.Builder) {
        receiver.key("category_about")
        receiver.title(R.string.pref_category_about)
    }
}
