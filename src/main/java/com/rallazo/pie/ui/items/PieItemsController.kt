/*
 * Shows pie items or pie points as one page per level, in a ViewPager with tabs. onInflateView
 * adds the tab layout, the pager and a text FAB to the base layout, and onBindView wires them up.
 * The adapter gets one key per level, each tab selection reports its level to the view model, and
 * the FAB forwards add clicks. invalidate reads view model state to show or hide the FAB, and
 * toolbar menu clicks go to the view model. In points mode, swiping is disabled and the tabs are
 * hidden.
 */
package com.rallazo.pie.ui.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.rallazo.essentials.ui.mvrx.viewModel
import com.rallazo.essentials.ui.mvrx.withState
import com.rallazo.essentials.ui.simple.SimpleController
import com.rallazo.essentials.util.ext.andTrue
import com.rallazo.essentials.util.ext.unsafeLazy
import com.rallazo.injekt.inject
import com.rallazo.kommon.core.view.inflate
import com.rallazo.pie.R
import com.rallazo.pie.ui.common.ToggleableViewPager
import com.rallazo.pie.util.ext.addTextFab
import com.rallazo.pie.util.show

class PieItemsController : SimpleController() {

  private val viewModel by viewModel<PieItemsViewModel>()
  private val key by inject<PieItemsKey>()
  // points use the negative levels, items the positive ones
  private val tabKeys by unsafeLazy {
    // For example, usePoints gives levels -1 then -2, and otherwise 1 then 2; the tab position
    // indexes into this list.
    if (key.usePoints)
      (-1 downTo -2).map { PieItemsLevelKey(it) }
    else
      (1..2).map { PieItemsLevelKey(it) }
  }

  override val toolbarTitleRes: Int
    get() = if (key.usePoints) R.string.screen_label_pie_points else R.string.screen_label_pie_items
  override val toolbarMenuRes: Int
    get() = R.menu.controller_pie_items

  override fun onInflateView(
    inflater: LayoutInflater,
    container: ViewGroup,
    savedViewState: Bundle?
  ): View {
    val view = super.onInflateView(inflater, container, savedViewState)
    // The tab layout and pager are inflated into the base layout here, so the id-based getters at
    // the bottom only find their views after this step.
    view.findViewById<ViewGroup>(R.id.es_app_bar).inflate(R.layout.view_tab_layout, attachToRoot = true)
    view.findViewById<ViewGroup>(R.id.es_coordinator_layout).inflate(R.layout.view_view_pager,
        attachToRoot = true)
    view.addTextFab()
    return view
  }

  override fun onBindView(view: View, savedViewState: Bundle?) {
    super.onBindView(view, savedViewState)

    val adapter = PieItemsLevelAdapter(this, tabKeys)
    viewPager.adapter = adapter
    viewPager.swipingAllowed = !key.usePoints
    tabLayout.setupWithViewPager(viewPager)
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab) {
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
      }

      override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab positions follow the order of tabKeys, so position 1 maps to level 2, or to -2 for
        // points.
        viewModel.levelChanged(tabKeys[tab.position].level)
      }
    })
    tabLayout.isVisible = !key.usePoints
    fab.setIconResource(R.drawable.ic_add)
    fab.setText(R.string.action_add_item)
    fab.setOnClickListener { viewModel.addItemClicked() }
  }

  override fun onRestoreViewState(view: View, savedViewState: Bundle) {
    super.onRestoreViewState(view, savedViewState)
    // Reports the level of the tab that is selected after restore, so the view model matches the
    // visible page.
    viewModel.levelChanged(tabKeys[tabLayout.selectedTabPosition].level)
  }

  override fun invalidate() {
    super.invalidate()
    withState(viewModel) { state ->
      fab.show(state.addButtonVisible, true)
    }
  }

  override fun onToolbarMenuItemClicked(item: MenuItem) =
    viewModel.menuItemClicked(item.itemId).andTrue()

  private val viewPager: ToggleableViewPager
    get() = containerView!!.findViewById(R.id.view_pager)

  private val tabLayout: TabLayout
    get() = containerView!!.findViewById(R.id.tab_layout)

  private val fab: MaterialButton
    get() = containerView!!.findViewById(R.id.fab)
}
