/*
 * Editor screen whose toolbar shows the navigation key's string, and whose list is rebuilt from
 * view model state as one pieColor row per color, with clicks sent back to the view model.
 */
package com.rallazo.pie.ui.colorseditor

import com.airbnb.epoxy.EpoxyController
import com.rallazo.essentials.ui.mvrx.simpleEpoxyController
import com.rallazo.essentials.ui.mvrx.viewModel
import com.rallazo.essentials.ui.simple.SimpleController
import com.rallazo.injekt.inject

class PieColorsEditorController : SimpleController() {

    private val viewModel: PieColorsEditorViewModel by viewModel()

    private val key: PieColorsEditorKey by inject()

    override val toolbarTitle: String get() = key.key

    override fun epoxyController(): EpoxyController = simpleEpoxyController(viewModel) { state ->
        state.colors.forEach { color ->
            pieColor {
                // Ids come from the type name, so each type should appear at most once.
                id(color.type.name)
                color(color)
                onClick { viewModel.colorClicked(color) }
            }
        }
    }
}
