// Stand-in for the maker's essentials library (not served): a SimpleController whose list holds
// preference rows, built again whenever a stored preference changes.
package com.rallazo.essentials.ui.prefs

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.rallazo.epoxyprefs.CategoryPreferenceModel
import com.rallazo.epoxyprefs.CheckboxPreferenceModel
import com.rallazo.epoxyprefs.EpoxyPrefsPlugins
import com.rallazo.epoxyprefs.MultiSelectListPreferenceModel
import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.epoxyprefs.SeekBarPreferenceModel
import com.rallazo.epoxyprefs.SingleItemListPreferenceModel
import com.rallazo.epoxyprefs.SwitchPreferenceModel
import com.rallazo.essentials.ui.simple.SimpleController

/**
 * Rebuilds the Epoxy list whenever a stored preference changes, but only while the view is
 * attached, because the listener is registered in onAttach and removed in onDetach; each builder
 * extension adds its built model to the receiving controller.
 */
abstract class PrefsController : SimpleController() {

    private val prefsListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> invalidate() }

    override fun onAttach(view: View) {
        super.onAttach(view)
        EpoxyPrefsPlugins.sharedPreferences.registerOnSharedPreferenceChangeListener(prefsListener)
        invalidate()
    }

    override fun onDetach(view: View) {
        EpoxyPrefsPlugins.sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefsListener)
        super.onDetach(view)
    }

    fun EpoxyController.categoryPreference(block: CategoryPreferenceModel.Builder.() -> Unit) =
        add(CategoryPreferenceModel.Builder().apply(block).build())

    fun EpoxyController.checkboxPreference(block: CheckboxPreferenceModel.Builder.() -> Unit) =
        add(CheckboxPreferenceModel.Builder().apply(block).build())

    fun EpoxyController.multiSelectListPreference(block: MultiSelectListPreferenceModel.Builder.() -> Unit) =
        add(MultiSelectListPreferenceModel.Builder().apply(block).build())

    fun EpoxyController.preference(block: PreferenceModel.Builder.() -> Unit) =
        add(PreferenceModel.Builder().apply(block).build())

    fun EpoxyController.seekBarPreference(block: SeekBarPreferenceModel.Builder.() -> Unit) =
        add(SeekBarPreferenceModel.Builder().apply(block).build())

    fun EpoxyController.singleItemListPreference(block: SingleItemListPreferenceModel.Builder.() -> Unit) =
        add(SingleItemListPreferenceModel.Builder().apply(block).build())

    fun EpoxyController.switchPreference(block: SwitchPreferenceModel.Builder.() -> Unit) =
        add(SwitchPreferenceModel.Builder().apply(block).build())
}
