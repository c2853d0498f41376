package com.rallazo.pie.ui.itemeditor

import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.epoxy.EpoxyController
import com.rallazo.essentials.ui.mvrx.setupViewModel
import com.rallazo.essentials.ui.mvrx.simpleEpoxyController
import com.rallazo.essentials.ui.mvrx.viewModelLazy
import com.rallazo.essentials.ui.mvrx.viewModelProvider
import com.rallazo.essentials.ui.simple.SimpleController
import com.rallazo.injekt.InjektTrait
import com.rallazo.injekt.get
import com.rallazo.injekt.inject
import com.rallazo.kommon.lifecycle.getDefaultViewModelKey
import com.rallazo.pie.R

class PieItemEditorController : SimpleController() {

    /**
     * Looked up in this controller's ViewModelStore under the default class key, so the component
     * builds a new one only when the store holds none.
     */
    private val viewModel: PieItemEditorViewModel by viewModelLazy {
        viewModelProvider(this as ViewModelStoreOwner) {
            (this as InjektTrait).component.get<PieItemEditorViewModel>()
        }.get(getDefaultViewModelKey(PieItemEditorViewModel::class), PieItemEditorViewModel::class.java)
            .setupViewModel(this)
    }

    private val key by inject<PieItemEditorKey>()

    /**
     * Reads the level from key.item, not key.level: above zero is an item editor, zero or below a
     * point editor.
     */
    override val toolbarTitleRes: Int
        get() = if (key.item.level > 0) R.string.screen_label_pie_item_editor
        else R.string.screen_label_pie_point_editor

    override fun epoxyController(): EpoxyController = simpleEpoxyController(viewModel) {
        // Both rows get the same item and view model and differ only in longClick; Epoxy needs
        // their ids to stay distinct.
        pieItemAction {
            id("click_action")
            item(it.item)
            longClick(false)
            viewModel(viewModel)
        }

        pieItemAction {
            id("long_click_action")
            item(it.item)
            longClick(true)
            viewModel(viewModel)
        }
    }
}
