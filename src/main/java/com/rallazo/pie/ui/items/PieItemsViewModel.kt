/*
 * Drives the pie items screen by mirroring the store's items into state, grouped by level, and
 * writing each list edit back through the store, so item changes reach the state only through the
 * store's stream. Adding and editing happen on other screens, and their answers return on the
 * results stream, picked out by result code and result type. Delete, move and reset act without
 * leaving the screen. Each list edit copies the level map, changes one level's list, then flattens
 * every level into one list for the store.
 */
package com.rallazo.pie.ui.items

import com.rallazo.essentials.ui.common.scope
import com.rallazo.essentials.ui.mvrx.MvRxViewModel
import com.rallazo.essentials.util.ext.results
import com.rallazo.essentials.util.ext.swap
import com.rallazo.injekt.annotations.Factory
import com.rallazo.pie.R
import com.rallazo.pie.data.action.PieAction
import com.rallazo.pie.data.items.PieItem
import com.rallazo.pie.data.items.PieItemsStore
import com.rallazo.pie.ui.actionpicker.PieActionPickerKey
import com.rallazo.pie.ui.itemeditor.PieItemEditorKey
import com.rallazo.pie.ui.itemeditor.PieItemEditorResult
import com.rallazo.pie.util.ext.uniqueKey
import com.rallazo.scopes.rx.disposeBy
import com.rallazo.traveler.Router
import com.rallazo.traveler.navigate

/**
 * Starts on the points level when the key asks for points, otherwise on level 1.
 */
@Factory(scopeName = "controller_scope")
class PieItemsViewModel(
    private val key: PieItemsKey,
    private val itemsStore: PieItemsStore,
    private val router: Router
) : MvRxViewModel<PieItemsState>(
    PieItemsState(
        currentLevel = if (key.usePoints) PieItemsStore.LEVEL_POINTS else 1
    )
) {

    init {
        logStateChanges()

        itemsStore.items
            .subscribe { items ->
                setState {
                    // groupBy creates only levels that have items, and getItemsForLevel reads a
                    // missing level as an empty list.
                    copy(
                        levels = items
                            .groupBy { it.level }
                    )
                }
            }
            .disposeBy(scope)

        results.filter { it.resultCode == RESULT_CODE_ADD_ITEM }
            .map { it.result }
            .ofType(PieAction::class.java)
            .subscribe { action ->
                withState {
                    val newLevels = levels
                        .toMutableMap()
                    // The new item goes at the end of the level shown when the result arrives, not
                    // when the picker was opened.
                    val levelItems = getItemsForLevel(currentLevel)
                        .toMutableList()
                    levelItems.add(
                        PieItem(
                            uniqueKey(),
                            action,
                            null,
                            currentLevel
                        )
                    )
                    newLevels[currentLevel] = levelItems
                    updateItems(newLevels)
                }
            }
            .disposeBy(scope)

        results.filter { it.resultCode == RESULT_CODE_EDIT_ITEM }
            .map { it.result }
            .ofType(PieItemEditorResult::class.java)
            .subscribe { (newItem, level, index) ->
                withState {
                    val newLevels = levels
                        .toMutableMap()
                    val levelItems = getItemsForLevel(level)
                        .toMutableList()
                    // This replaces in place, so the editor's index must still be in range for
                    // this level's current list.
                    levelItems[index] = newItem
                    newLevels[level] = levelItems
                    updateItems(newLevels)
                }
            }
            .disposeBy(scope)
    }

    fun levelChanged(level: Int) {
        setState { copy(currentLevel = level) }
    }

    fun addItemClicked() {
        withState {
            val currentItems = getItemsForLevel(currentLevel)
            // This is the same cap as addButtonVisible, checked again before opening the picker.
            if (currentItems.size >= PieItemsStore.MAX_ITEMS[currentLevel]!!) return@withState
            router.navigate(PieActionPickerKey(currentLevel, RESULT_CODE_ADD_ITEM))
        }
    }

    fun itemClicked(level: Int, item: PieItem) = withState {
        // This is the position of the first equal item, which the editor sends back so the edit
        // replaces that slot.
        val position = getItemsForLevel(level).indexOf(item)
        router.navigate(PieItemEditorKey(item, level, position, RESULT_CODE_EDIT_ITEM))
    }

    fun itemMenuClicked(level: Int, item: PieItem, id: Int) {
        when (id) {
            R.id.action_delete -> withState {
                updateItems(
                    levels.toMutableMap().apply {
                        put(level, getItemsForLevel(level).toMutableList().apply {
                            // Only the first item equal to the clicked one is removed.
                            removeAt(indexOfFirst { it == item })
                        })
                    }
                )
            }
        }
    }

    fun itemMoved(level: Int, from: Int, to: Int) = withState {
        updateItems(
            levels.toMutableMap().apply {
                put(level, getItemsForLevel(level).toMutableList().apply {
                    swap(from, to)
                })
            }
        )
    }

    fun menuItemClicked(id: Int) {
        when (id) {
            R.id.action_reset -> {
                // Reset restores the defaults for whichever set this screen edits, and the store's
                // stream then refreshes the lists.
                if (key.usePoints) {
                    itemsStore.setDefaultPoints()
                } else {
                    itemsStore.setDefaultItems()
                }
            }
        }
    }

    /**
     * Levels are concatenated in the map's order, and each level keeps its own item order.
     */
    private fun updateItems(levels: Map<Int, List<PieItem>>) {
        itemsStore.setItems(ArrayList<PieItem>()
            .apply { addAll(levels.values.flatMap { it }) })
    }

    companion object {
        /**
         * These codes separate this screen's two kinds of result, and results with any other code
         * are ignored.
         */
        private const val RESULT_CODE_ADD_ITEM = 7455
        private const val RESULT_CODE_EDIT_ITEM = 7456
    }

}
