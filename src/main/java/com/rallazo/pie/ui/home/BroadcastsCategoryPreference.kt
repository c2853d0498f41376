/*
 * Acts as a lambda on a CategoryPreferenceModel.Builder, setting the header key
 * "category_broadcasts" and a title from a string resource.
 */
package com.rallazo.pie.ui.home

import com.rallazo.epoxyprefs.CategoryPreferenceModel
import com.rallazo.epoxyprefs.title
import com.rallazo.pie.R

/**
 * This is the header for the broadcasts category. It sets only a key and a title, with no click
 * handler.
 */
internal object BroadcastsCategoryPreference : (CategoryPreferenceModel.Builder) -> Unit {

    override fun invoke(receiver: CategoryPreferenceModel.Builder) {
        receiver.key("category_broadcasts")
        receiver.title(R.string.pref_category_broadcasts)
    }
}
