/*
 * Shows the action of a PieItem. Setting the item copies its level, or 0 when the item is null.
 * The action comes from the item's click, or from its longClick when longPress is set.
 */
package com.rallazo.pie.ui.common

import android.content.Context
import android.util.AttributeSet

import com.rallazo.pie.data.action.PieAction
import com.rallazo.pie.data.items.PieItem

open class PieItemImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PieActionImageView(context, attrs, defStyleAttr) {

    var item: PieItem? = null
        set(value) {
            if (field == value) return
            field = value
            updateItem()
        }

    var longPress: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateAction()
        }

    private fun updateItem() {
        level = item?.level ?: 0
        updateAction()
    }

    private fun updateAction() {
        action = item?.let {
            if (longPress) {
                // If the item has no long-click action, the click action is shown instead.
                it.longClick ?: it.click
            } else {
                it.click
            }
        }
    }

}
