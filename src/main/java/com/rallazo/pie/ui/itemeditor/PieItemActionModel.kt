package com.rallazo.pie.ui.itemeditor

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.pie.R
import com.rallazo.pie.data.items.PieItem
import kotlinx.android.synthetic.main.item_pie_action_editor.*

@EpoxyModelClass(layout = R.layout.item_pie_action_editor)
abstract class PieItemActionModel : SimpleEpoxyModel() {

    // Source of the click and optional longClick action shown here; must be set before bind.
    @EpoxyAttribute
    lateinit var item: PieItem

    // Receives every button tap from this row.
    @EpoxyAttribute
    lateinit var viewModel: PieItemEditorViewModel

    // Picks which of the item's two actions this row edits: false for click, true for long click.
    @EpoxyAttribute
    var longClick: Boolean = false

    override fun bind(holder: EsEpoxyHolder) {
        super.bind(holder)
        with(holder) {
            type.setText(if (!longClick) R.string.header_click else R.string.header_long_click)

            // Every button reports the row kind with its action, so one viewModel handler serves
            // both rows.
            edit_icon.setOnClickListener {
                viewModel.onClick(longClick, PieItemEditorViewModel.Action.EDIT_ICON)
            }
            change_action.setOnClickListener {
                viewModel.onClick(longClick, PieItemEditorViewModel.Action.CHANGE_ACTION)
            }
            clear_action.setOnClickListener {
                viewModel.onClick(longClick, PieItemEditorViewModel.Action.CLEAR_ACTION)
            }

            if (!longClick) {
                action_icon.action = item.click
                action_title.text = item.click.title
            } else {
                // Copied into a local so the nullable property can be smart-cast.
                val longClickAction = item.longClick
                if (longClickAction != null) {
                    action_icon.action = longClickAction
                    action_title.text = longClickAction.title
                } else {
                    // With no long click action yet, a placeholder icon and the none title are
                    // shown instead.
                    action_icon.setImageResource(R.drawable.ic_remove)
                    action_title.setText(R.string.pie_action_title_none)
                }
            }

            // the click action can't be cleared, a long click action only shows its buttons when set
            if (!longClick) {
                clear_action.isGone = true
                divider_clear_action.isGone = true
            } else {
                // On the long click row change_action stays visible so an action can be set, while
                // edit and clear appear only once one exists.
                val hasLongClick = item.longClick != null
                edit_icon.isVisible = hasLongClick
                divider_edit_icon.isVisible = hasLongClick
                clear_action.isVisible = hasLongClick
                divider_clear_action.isVisible = hasLongClick
            }
        }
    }
}
