/*
 * Pager adapter that routes each page to its level key and titles pages from a string resource.
 */
package com.rallazo.pie.ui.items

import com.rallazo.essentials.ui.traveler.KeyRouterPagerAdapter
import com.rallazo.essentials.util.string
import com.rallazo.pie.R

internal class PieItemsLevelAdapter(
    private val controller: PieItemsController,
    keys: List<PieItemsLevelKey>
) : KeyRouterPagerAdapter(controller, keys) {
    /**
     * The title uses the position plus one rather than the key's level, so position 0 is titled 1.
     */
    override fun getPageTitle(position: Int) =
        controller.string(R.string.pie_item_level_title, position + 1)
}
