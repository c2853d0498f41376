/*
 * Screen for picking a pie action from the view model's categories. For each category, the Epoxy
 * controller emits a header model followed by one model per action, and clicks go back to the view
 * model. The sticky-headers layout manager calls back into this class to find header positions and
 * to style pinned headers.
 */
package com.rallazo.pie.ui.actionpicker

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.rallazo.essentials.ui.mvrx.simpleEpoxyController
import com.rallazo.essentials.ui.mvrx.viewModel
import com.rallazo.essentials.ui.simple.SimpleController
import com.rallazo.essentials.util.dp
import com.rallazo.pie.R
import com.rallazo.stickyheaders.StickyHeadersLayoutManager

class PieActionPickerController : SimpleController(), StickyHeadersLayoutManager.Callback {

  private val viewModel: PieActionPickerViewModel by viewModel()

  override fun layoutManager(): StickyHeadersLayoutManager =
    StickyHeadersLayoutManager(activity, this)

  override fun epoxyController(): EpoxyController = simpleEpoxyController(viewModel) { state ->
    state.categories.forEach { category ->
      pieActionCategory {
        // Titles serve as Epoxy ids, so they must stay unique and must not collide with action
        // keys.
        id(category.title)
        title(category.title)
      }
      category.actions.forEach { action ->
        pieAction {
          id(action.key)
          action(action)
          onClick { _ -> viewModel.actionClicked(action) }
        }
      }
    }
  }

  /**
   * A position is a header when its view type equals the category layout; with no adapter
   * attached, nothing is sticky.
   */
  override fun isStickyHeader(position: Int): Boolean {
    val adapter = recyclerView.adapter
    return adapter != null
        && adapter.getItemViewType(position) == R.layout.item_pie_action_category
  }

  override fun setupStickyHeaderView(stickyHeader: View) {
    // Raises a pinned header 4dp above the rows scrolling beneath it; teardown sets it back to
    // zero.
    stickyHeader.animate().translationZ(dp(4)).start()
  }

  override fun teardownStickyHeaderView(stickyHeader: View) {
    stickyHeader.translationZ = 0f
  }

  override val toolbarTitleRes: Int
    get() = R.string.screen_label_action_picker
}
