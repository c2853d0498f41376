/*
 * Screen for editing one pie entry. It reads the navigation key, gets a view model and shows two
 * action rows for the entry from its state, one for click and one for long click. Both rows share
 * the same view model.
 */
package com.rallazo.pie.ui.itemeditor

import com.airbnb.epoxy.EpoxyController
import com.rallazo.essentials.ui.mvrx.simpleEpoxyController
import com.rallazo.essentials.ui.mvrx.viewModel
import com.rallazo.essentials.ui.simple.SimpleController
import com.rallazo.injekt.inject
import com.rallazo.pie.R

class PieItemEditorController : SimpleController() {

    private val viewModel: PieItemEditorViewModel by viewModel()

    private val key by inject<PieItemEditorKey>()

    /**
     * An item with level above zero gets the item editor title; level zero or below gets the point
     * editor title.
     */
    override val toolbarTitleRes: Int
        get() = if (key.item.level > 0) R.string.screen_label_pie_item_editor
        else R.string.screen_label_pie_point_editor

    override fun epoxyController(): EpoxyController = simpleEpoxyController(viewModel) {
        pieItemAction {
            id("click_action")
            item(it.item)
            longClick(false)
            viewModel(viewModel)
        }

        // Same item and view model as the first row. Only the id and the longClick flag differ,
        // and the ids must stay distinct for Epoxy.
        pieItemAction {
            id("long_click_action")
            item(it.item)
            longClick(true)
            viewModel(viewModel)
        }
    }
}
