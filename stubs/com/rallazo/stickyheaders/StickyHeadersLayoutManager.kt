// Stand-in for the maker's stickyheaders library (not served): a vertical list whose current
// header stays pinned at the top, pushed up by the next one. The pinned copy is a view of its own,
// kept out of the list's layout while the list lays out or scrolls.
package com.rallazo.stickyheaders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickyHeadersLayoutManager(
    context: Context,
    private val callback: Callback
) : LinearLayoutManager(context) {

    interface Callback {
        fun isStickyHeader(position: Int): Boolean
        fun setupStickyHeaderView(stickyHeader: View)
        fun teardownStickyHeaderView(stickyHeader: View)
    }

    private var stickyHeader: View? = null
    private var stickyPosition = RecyclerView.NO_POSITION

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        withoutStickyHeader { super.onLayoutChildren(recycler, state) }
        updateStickyHeader(recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = withoutStickyHeader { super.scrollVerticallyBy(dy, recycler, state) }
        updateStickyHeader(recycler, state)
        return scrolled
    }

    private fun <T> withoutStickyHeader(block: () -> T): T {
        val header = stickyHeader ?: return block()
        detachView(header)
        return block().also { attachView(header) }
    }

    private fun updateStickyHeader(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val first = (0 until childCount).mapNotNull { getChildAt(it) }
            .filter { it !== stickyHeader }
            .minByOrNull { it.top }
        val firstPosition = first?.let { getPosition(it) } ?: RecyclerView.NO_POSITION
        val headerPosition = if (firstPosition == RecyclerView.NO_POSITION || state.itemCount == 0) {
            RecyclerView.NO_POSITION
        } else {
            (firstPosition downTo 0).firstOrNull { callback.isStickyHeader(it) } ?: RecyclerView.NO_POSITION
        }
        // The header itself is shown by the list while it is at or below the top.
        val shown = headerPosition == RecyclerView.NO_POSITION ||
                (headerPosition == firstPosition && first!!.top >= 0)
        if (shown || headerPosition != stickyPosition) removeStickyHeader(recycler)
        if (shown) return

        val header = stickyHeader ?: recycler.getViewForPosition(headerPosition).also {
            addView(it)
            measureChildWithMargins(it, 0, 0)
            callback.setupStickyHeaderView(it)
            stickyHeader = it
            stickyPosition = headerPosition
        }
        val height = getDecoratedMeasuredHeight(header)
        val nextHeaderTop = (0 until childCount).mapNotNull { getChildAt(it) }
            .filter { it !== header && callback.isStickyHeader(getPosition(it)) && getPosition(it) > headerPosition }
            .minOfOrNull { it.top }
        val top = minOf(0, (nextHeaderTop ?: height) - height)
        layoutDecoratedWithMargins(header, paddingLeft, top, paddingLeft + getDecoratedMeasuredWidth(header), top + height)
    }

    private fun removeStickyHeader(recycler: RecyclerView.Recycler) {
        val header = stickyHeader ?: return
        stickyHeader = null
        stickyPosition = RecyclerView.NO_POSITION
        callback.teardownStickyHeaderView(header)
        removeAndRecycleView(header, recycler)
    }
}
