/*
 * Immutable screen state holding the pie items grouped by level and the level currently shown.
 */
package com.rallazo.pie.ui.items

import com.rallazo.pie.data.items.PieItem
import com.rallazo.pie.data.items.PieItemsStore

data class PieItemsState(
    val currentLevel: Int,
    val levels: Map<Int, List<PieItem>> = emptyMap()
) {

    /**
     * Level 0 never shows the button; any other level shows it while its item count is below its
     * MAX_ITEMS cap.
     */
    val addButtonVisible = when {
        currentLevel == 0 -> false
        else -> getItemsForLevel(currentLevel).size < PieItemsStore.MAX_ITEMS[currentLevel]!!
    }

    fun getItemsForLevel(level: Int): List<PieItem> = levels[level].orEmpty()

}
