/*
 * Builds the settings screen for editing a pie icon: a header preview, a size slider and a tint
 * checkbox, all rebuilt from the view model's state. A text button is added to the inflated view
 * and set up on bind, and its clicks go to the view model. The preferences are not persisted and
 * do not keep their own changes. Instead, each edit is forwarded to the view model, and the list
 * is rebuilt from the state that comes back.
 */
package com.rallazo.pie.ui.iconeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.ui.mvrx.simpleEpoxyController
import com.rallazo.essentials.ui.mvrx.viewModel
import com.rallazo.essentials.ui.prefs.PrefsController
import com.rallazo.essentials.util.ext.notContainsFlag
import com.rallazo.essentials.util.string
import com.rallazo.pie.R
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.pie.util.ext.addTextFab

class PieIconEditorController : PrefsController() {

    /**
     * Used by both the list builder and the button listener, so every edit goes through this one
     * view model.
     */
    private val viewModel: PieIconEditorViewModel by viewModel()

    // looked up on every access
    private val fab: MaterialButton
        get() = containerView!!.findViewById(R.id.fab)

    override fun onInflateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // onBindView finds the button by R.id.fab inside the container view, so the view returned
        // here must hold it.
        return super.onInflateView(inflater, container, savedViewState)
            .addTextFab()
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)
        fab.setIconResource(R.drawable.ic_format_paint)
        fab.setText(R.string.action_change_icon)
        // This controller only forwards the click; the view model decides what changing the icon
        // does.
        fab.setOnClickListener { viewModel.changeIconClicked() }
    }

    override val toolbarTitleRes get() = R.string.screen_label_pie_icon_editor

    override fun epoxyController() = simpleEpoxyController(viewModel) { state ->
        pieIconEditorHeader {
            id("header")
            icon(state.icon)
            currentPalette(state.currentPalette)
        }

        seekBarPreference {
            key("pie_icon_size")
            summary(R.string.pref_summary_pie_icon_size)
            title(R.string.pref_title_pie_icon_size)
            // The slider's starting value is read from state on every build, and nothing is stored
            // under the key.
            defaultValue(state.icon.size)
            persistent(false)
            // The range runs from SIZE_SMALL to SIZE_SUPER_BIG, and the text provider below labels
            // each of the four size constants.
            max(PieIcon.SIZE_SUPER_BIG)
            min(PieIcon.SIZE_SMALL)
            valueTextProvider {
                string(
                    when (it) {
                        PieIcon.SIZE_SMALL -> R.string.pie_icon_size_small
                        PieIcon.SIZE_DEFAULT -> R.string.pie_icon_size_normal
                        PieIcon.SIZE_BIG -> R.string.pie_icon_size_big
                        PieIcon.SIZE_SUPER_BIG -> R.string.pie_icon_size_super_big
                        else -> throw IllegalArgumentException("unknown")
                    }
                )
            }
            onChange { _, newValue ->
                viewModel.sizeChanged((newValue as Int))
                // Returning false leaves the slider's own value unapplied, so the shown size is
                // whatever the view model puts back into state.
                false
            }
        }

        // Checked means the icon is tinted, that is, FLAG_DO_NOT_TINT is absent from its flags.
        checkboxPreference {
            persistent(false)
            summary(R.string.pref_summary_tint_pie_icon)
            title(R.string.pref_title_tint_pie_icon)
            key("tint_pie_icon")
            // Clicks go to the view model, which owns the value.
            defaultValue(state.icon.flags.notContainsFlag(PieIcon.FLAG_DO_NOT_TINT))
            // Returning true marks the click as handled, and the checked state then follows the
            // toggled flag in the next state.
            onClick { viewModel.toggleTintIconClicked(); true }
        }
    }
}
