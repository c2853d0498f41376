/*
 * Epoxy model for one cell of the built-in icon picker, drawing the drawable given by resId.
 */
package com.rallazo.pie.ui.iconpicker.builtiniconpicker

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.pie.R
import kotlinx.android.synthetic.main.item_built_in_icon.icon

@EpoxyModelClass(layout = R.layout.item_built_in_icon)
abstract class BuiltInIconModel : SimpleEpoxyModel() {

    @EpoxyAttribute
    var resId: Int = -1

    override fun bind(holder: EsEpoxyHolder) {
        super.bind(holder)
        // Set on every bind because a recycled holder still shows its previous icon.
        holder.icon.setImageResource(resId)
    }

}
