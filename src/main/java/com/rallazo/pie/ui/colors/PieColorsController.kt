/*
 * Shows the color schemes as a grid list grouped under category headers, rebuilt from the view
 * model's state, with a floating add button. Inflation adds the button, and binding sets its icon,
 * text, scroll reaction and click. Every item click, item menu tap, toolbar action and add tap is
 * forwarded to the view model. Each rebuild marks the entry whose key equals state.activeColors as
 * selected.
 */
package com.rallazo.pie.ui.colors

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.button.MaterialButton
import com.rallazo.essentials.ui.mvrx.simpleEpoxyController
import com.rallazo.essentials.ui.mvrx.viewModel
import com.rallazo.essentials.ui.simple.SimpleController
import com.rallazo.essentials.util.ext.andTrue
import com.rallazo.essentials.util.dimenPx
import com.rallazo.kommon.recyclerview.widget.doOnScrolled
import com.rallazo.pie.R
import com.rallazo.pie.util.ext.addTextFab
import com.rallazo.pie.util.show

class PieColorsController : SimpleController() {

    val viewModel: PieColorsViewModel by viewModel()

    override fun onInflateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ) = super.onInflateView(inflater, container, savedViewState).addTextFab()

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)

        containerView!!.findViewById<MaterialButton>(R.id.fab).setIconResource(R.drawable.ic_add)
        containerView!!.findViewById<MaterialButton>(R.id.fab).setText(R.string.action_add_colors)

        // Only the bottom padding changes. With clipping off, items scroll through that padding
        // instead of being cut at it.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            dimenPx(R.dimen.spacing_small)
        )
        recyclerView.clipToPadding = false

        // Upward scrolls and downward scrolls of at most one pixel pass true to show; larger
        // downward scrolls pass false.
        recyclerView.doOnScrolled { _, _, dy ->
            containerView!!.findViewById<MaterialButton>(R.id.fab).show(dy <= 1, true)
        }

        containerView!!.findViewById<MaterialButton>(R.id.fab)
            .setOnClickListener { viewModel.addColorsClicked() }
    }

    override fun epoxyController() = simpleEpoxyController(viewModel) { state ->
        state.categories.forEach { category ->
            pieColorsCategory {
                // The prefix keeps header ids apart from color keys, which serve as the ids of
                // color items.
                id("header_${category.title}")
                title(category.title)
            }

            category.colors.forEach { colors ->
                pieColors {
                    // Epoxy needs distinct ids, so each key should appear only once across all
                    // categories.
                    id(colors.key)
                    colors(colors)
                    selected(colors.key == state.activeColors)
                    onClick { viewModel.colorsClicked(colors) }
                    onMenuClick { item -> viewModel.colorsMenuClicked(colors, item) }
                }
            }
        }
    }

    /**
     * Landscape gets two columns and other orientations get one.
     */
    override fun layoutManager() = GridLayoutManager(
        activity,
        if (providedContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 2
        else 1,
        GridLayoutManager.VERTICAL,
        false
    )

    override fun onToolbarMenuItemClicked(item: MenuItem): Boolean {
        return viewModel.menuItemClicked(item.itemId).andTrue()
    }

    override val toolbarMenuRes: Int get() = R.menu.controller_pie_colors

    override val toolbarTitleRes: Int get() = R.string.screen_label_pie_colors
}
