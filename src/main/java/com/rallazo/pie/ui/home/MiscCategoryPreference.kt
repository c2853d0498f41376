/*
 * Acts as the builder block for the misc category header: it is called with a
 * CategoryPreferenceModel.Builder and fills it with the key category_misc and a string-resource
 * title.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CategoryPreferenceModel
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

/**
 * This is the header for the misc category. It sets only a key and a title.
 */
internal object MiscCategoryPreference : (CategoryPreferenceModel.Builder) -> Unit {

    override fun invoke(receiver: CategoryPreferenceModel.Builder) {
        receiver.key("category_misc")
        receiver.title(R.string.pref_category_misc)
    }
}
