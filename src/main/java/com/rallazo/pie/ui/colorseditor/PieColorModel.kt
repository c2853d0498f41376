/*
 * Epoxy model for one color row: bind puts the color's title in the title view and paints
 * color_view with its value.
 */
package com.rallazo.pie.ui.colorseditor

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.pie.R

@EpoxyModelClass abstract class PieColorModel : SimpleEpoxyModel() {

    @EpoxyAttribute lateinit var color: PieColor

    /**
     * DoNotHash leaves the view model out of Epoxy's model diffing, so a change to it alone does
     * not cause a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) lateinit var viewModel: PieColorsEditorViewModel

    override fun bind(holder: EsEpoxyHolder) {
        super.bind(holder)
        holder.containerView.findViewById<TextView>(R.id.title).text = color.title
        holder.containerView.findViewById<View>(R.id.color_view).setBackgroundColor(color.value)
    }

}
