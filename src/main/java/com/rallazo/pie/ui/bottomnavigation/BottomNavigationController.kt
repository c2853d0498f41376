/*
 * Hosts the bottom navigation bar and shows one tab screen at a time in a child container. When a
 * tab is selected, its menu position is mapped to a key and replaces the top of
 * bottomNavTravelerRouter. That router reaches the child router only through the navigator, which
 * is set while the view is attached. Back returns to the first tab before falling through to the
 * default handling.
 */
package com.rallazo.pie.ui.bottomnavigation

import android.os.Bundle
import android.view.View

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallazo.director.hasRootController
import com.rallazo.director.traveler.ControllerNavigator
import com.rallazo.essentials.ui.base.EsController
import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import com.rallazo.essentials.util.ext.andTrue
import com.rallazo.essentials.util.ext.unsafeLazy
import com.rallazo.kommon.core.view.items
import com.rallazo.pie.R
import com.rallazo.pie.ui.colors.PieColorsKey
import com.rallazo.pie.ui.home.HomeKey
import com.rallazo.pie.ui.items.PieItemsKey
import com.rallazo.traveler.Router
import com.rallazo.traveler.replaceTop
import com.rallazo.traveler.setRoot
import kotlinx.android.synthetic.main.controller_bottom_navigation.*

class BottomNavigationController : EsController() {

    override val layoutRes get() = R.layout.controller_bottom_navigation

    private val bottomNavTravelerRouter = Router()
    private val bottomNavRouter by unsafeLazy { getChildRouter(R.id.bottom_navigation_container) }
    // Wraps the child router, so keys given to bottomNavTravelerRouter become controller changes
    // inside the bottom navigation container.
    private val navigator by unsafeLazy { ControllerNavigator(bottomNavRouter) }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)

        bottom_bar.setOnNavigationItemSelectedListener {
            // The screen is chosen by the item's menu position, not its id, so the menu order must
            // match the cases in switchTo.
            switchTo(bottom_bar.menu.items.indexOf(it)).andTrue()
        }

        // An empty reselect listener stops the selected listener from firing again when the
        // current tab is tapped, so that tab is not rebuilt.
        bottom_bar.setOnNavigationItemReselectedListener {}

        // The root is set only when the child router has none, which keeps an existing stack
        // instead of resetting it to Home.
        if (!bottomNavRouter.hasRootController) {
            bottomNavTravelerRouter.setRoot(HomeKey())
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Commands reach the child container only between this call and onDetach.
        bottomNavTravelerRouter.setNavigator(navigator)
    }

    override fun onDetach(view: View) {
        bottomNavTravelerRouter.removeNavigator()
        super.onDetach(view)
    }

    override fun handleBack(): Boolean {
        val index = bottom_bar.menu.items
            .indexOfFirst { it.itemId == bottom_bar.selectedItemId }

        // go back to the first tab before leaving
        return if (index != 0) {
            // Setting selectedItemId fires the selected listener, which switches to the first tab.
            bottom_bar.selectedItemId = bottom_bar.menu.items.first().itemId
            true
        } else {
            super.handleBack()
        }
    }

    // For example, position 3 gives PieItemsKey(true). Any position above 3 throws. Both push and
    // pop use the same 220 ms transition.
    private fun switchTo(position: Int) {
        val targetKey: ControllerKey = when (position) {
            0 -> HomeKey()
            1 -> PieColorsKey()
            2 -> PieItemsKey(false)
            3 -> PieItemsKey(true)
            else -> throw IllegalStateException()
        }

        bottomNavTravelerRouter.replaceTop(
            targetKey,
            NavOptions()
                .push(BottomNavigationChangeHandler(220L))
                .pop(BottomNavigationChangeHandler(220L))
        )
    }
}
