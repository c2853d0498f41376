/*
 * Shows one level's items from a parent PieItemsViewModel and lets rows be dragged to reorder
 * them. invalidate copies the level's items from state into cachedItems, and the epoxy controller
 * renders from that copy, or shows empty-state text when it is empty. A drag swaps the cached
 * entries, rebuilds at once, then reports the move to the view model, whose next state overwrites
 * the cache. Clicks and popup clicks are forwarded with the level.
 */
package com.rallazo.pie.ui.items

import android.os.Bundle
import android.view.View

import com.airbnb.epoxy.EpoxyTouchHelper
import com.rallazo.epoxyktx.epoxyController
import com.rallazo.essentials.ui.epoxy.simpleText
import com.rallazo.essentials.ui.mvrx.existingParentViewModel
import com.rallazo.essentials.ui.mvrx.withState
import com.rallazo.essentials.ui.simple.SimpleController
import com.rallazo.essentials.util.ext.swap
import com.rallazo.injekt.inject
import com.rallazo.pie.R
import com.rallazo.pie.data.items.PieItem

class PieItemsLevelController : SimpleController() {

    private val viewModel: PieItemsViewModel by existingParentViewModel()
    /**
     * Injected level key; its level picks which items are shown and goes with every view-model
     * call.
     */
    private val key by inject<PieItemsLevelKey>()

    // local copy of the level's items so drag moves show up before the state updates
    internal val cachedItems = mutableListOf<PieItem>()

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)

        toolbar!!.visibility = View.GONE

        // Only PieItemModel rows are draggable, in a vertical list.
        EpoxyTouchHelper
            .initDragging(epoxyController)
            .withRecyclerView(recyclerView)
            .forVerticalList()
            .withTarget(PieItemModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<PieItemModel>() {
                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: PieItemModel,
                    itemView: View?
                ) {
                    // The local copy changes first so the rebuild shows the new order before the
                    // view model answers.
                    cachedItems.swap(fromPosition, toPosition)
                    epoxyController.requestModelBuild()
                    viewModel.itemMoved(key.level, fromPosition, toPosition)
                }
            })
    }

    override fun invalidate() {
        viewModel.withState {
            // Clearing before refilling keeps removed items from lingering in the cache.
            cachedItems.clear()
            cachedItems.addAll(it.getItemsForLevel(key.level).toList())
        }
        // Runs after the cache is refreshed, so a rebuild it triggers reads the new items.
        super.invalidate()
    }

    override fun epoxyController() = epoxyController {
        // Iterates over a snapshot rather than the live cache.
        val items = cachedItems.toList()
        if (items.isNotEmpty()) {
            items.forEach { item ->
                pieItem {
                    // The item key as model id keeps ids stable across reorders.
                    id(item.key)
                    item(item)
                    onClick { viewModel.itemClicked(key.level, item) }
                    onPopupClick { viewModel.itemMenuClicked(key.level, item, it) }
                }
            }
        } else {
            // Shown only when the level has no items; a level of 0 would get the points text.
            simpleText {
                id("empty")
                // Item levels are positive, point levels negative.
                textRes(if (key.level > 0) R.string.pie_items_empty else R.string.pie_points_empty)
            }
        }
    }

}
