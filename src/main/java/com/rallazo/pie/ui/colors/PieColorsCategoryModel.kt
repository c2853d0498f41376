/*
 * Epoxy model for a category header: binding writes the title into the header_title text view. The
 * span size always fills the whole grid row.
 */
package com.rallazo.pie.ui.colors

import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.pie.R

@EpoxyModelClass
abstract class PieColorsCategoryModel : SimpleEpoxyModel() {

    @EpoxyAttribute
    lateinit var title: String

    override fun bind(holder: EsEpoxyHolder) {
        super.bind(holder)
        holder.containerView.findViewById<TextView>(R.id.header_title).text = title
    }

    /**
     * In the two-column landscape grid, this puts each header on a row of its own.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount
}
