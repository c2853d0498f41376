// Stand-in for the maker's essentials library (not served): a screen of a toolbar over an Epoxy
// list.
package com.rallazo.essentials.ui.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.rallazo.essentials.R
import com.rallazo.essentials.ui.base.EsController
import com.rallazo.essentials.util.ext.unsafeLazy
import com.rallazo.traveler.goBack

/**
 * Inflates a toolbar over a RecyclerView, then in onBindView sets the title, menu and a back arrow
 * (shown only when the back stack holds more than one screen), attaches the layout manager and the
 * Epoxy adapter, and builds the models.
 */
abstract class SimpleController : EsController() {

    open val toolbarTitle: String? get() = null
    open val toolbarTitleRes: Int get() = 0
    open val toolbarMenuRes: Int get() = 0

    val epoxyController: EpoxyController by unsafeLazy { epoxyController() }

    val toolbar: Toolbar? get() = containerView?.findViewById(R.id.es_toolbar)
    val recyclerView: RecyclerView get() = containerView!!.findViewById(R.id.es_recycler_view)

    /** An empty list unless the screen has one. */
    open fun epoxyController(): EpoxyController = com.rallazo.epoxyktx.epoxyController { }

    open fun layoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(activity)

    open fun onToolbarMenuItemClicked(item: MenuItem): Boolean = false

    /** Builds the list's models again. */
    open fun invalidate() {
        epoxyController.requestModelBuild()
    }

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(R.layout.es_controller_simple, container, false)

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)
        toolbar?.apply {
            title = toolbarTitle ?: toolbarTitleRes.takeIf { it != 0 }?.let { context.getString(it) }
            if (toolbarMenuRes != 0) inflateMenu(toolbarMenuRes)
            setOnMenuItemClickListener { onToolbarMenuItemClicked(it) }
            if ((router?.backstackSize ?: 0) > 1) {
                setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
                setNavigationOnClickListener { travelerRouter.goBack() }
            }
        }
        recyclerView.layoutManager = layoutManager()
        // A grid takes the models' span sizes (getSpanSize) from the Epoxy controller.
        (recyclerView.layoutManager as? GridLayoutManager)?.let {
            epoxyController.spanCount = it.spanCount
            it.spanSizeLookup = epoxyController.spanSizeLookup
        }
        recyclerView.adapter = epoxyController.adapter
        invalidate()
    }
}
