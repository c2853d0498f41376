/*
 * Shows one level of the pie items from the parent PieItemsFragment's view model as a vertical
 * list whose rows can be dragged to reorder. The level comes from the fragment's destination. Each
 * item list the view model emits for that level replaces the controller's data and toggles between
 * the list and the empty text. Each finished drag is reported back to the view model as a from/to
 * position pair within that level.
 */
package com.rallazo.pie.ui.items

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyTouchHelper
import com.rallazo.autodispose.autoDispose
import com.rallazo.essentials.ui.base.BaseFragment
import com.rallazo.essentials.util.ext.simpleController
import com.rallazo.essentials.util.ext.unsafeLazy
import com.rallazo.essentials.util.injection.Injection
import com.rallazo.pie.R
import com.rallazo.pie.data.items.PieItem
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_list.*

class PieItemsLevelFragment : BaseFragment(), Injection.BindWithInjector {

    override val layoutRes = R.layout.fragment_list

    private val destination: PieItemsLevelDestination by destinationDelegate()
    // Borrows the parent's view model on first access rather than at construction, so this
    // fragment must be hosted inside a PieItemsFragment; any other parent makes the cast throw.
    private val viewModel: PieItemsViewModel by unsafeLazy {
        (parentFragment as PieItemsFragment).viewModel
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.isVisible = false

        list.layoutManager = LinearLayoutManager(context)

        val pieItemsController =
            list.simpleController<PieItem> { item ->
                pieLevelItem {
                    // The item id keys the Epoxy model, so each call to setData diffs the new list
                    // by identity rather than rebuilding every row.
                    id(item.id)
                    item(item)
                    level(destination.level)
                    viewModel(viewModel)
                }
            }

        // Reorder drag listener
        EpoxyTouchHelper.initDragging(pieItemsController)
            .withRecyclerView(list)
            .forVerticalList()
            .withTarget(PieLevelItemModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<PieLevelItemModel>() {
                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: PieLevelItemModel,
                    itemView: View?
                ) {
                    // Only the position pair is forwarded and modelBeingMoved is ignored, so the
                    // view model has to work out from fromPosition which item moved.
                    viewModel.moveItemInLevel(destination.level, fromPosition, toPosition)
                }
            })

        // Level 0 shows the points wording and any positive level shows the items wording; a
        // negative level would also get the points wording.
        empty.setText(
            if (destination.level > 0) R.string.pie_items_empty
            else R.string.pie_points_empty
        )

        viewModel.observeLevel(destination.level)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                list.isVisible = items.isNotEmpty()
                // The list and the empty text are always set to opposite visibility, so exactly
                // one of them shows for every emission, including the first.
                empty.isVisible = items.isEmpty()
                pieItemsController.setData(items)
            }
            .autoDispose(scopeProvider)
    }

    override fun onDestroyView() {
        // The adapter is cleared while the list view still exists, so the RecyclerView lets go of
        // the controller's adapter before super tears the view down.
        list.adapter = null
        super.onDestroyView()
    }
}
