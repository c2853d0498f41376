package com.rallazo.pie.ui.iconpicker.builtiniconpicker

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.pie.R
import kotlinx.android.synthetic.main.builtin_icon_model.icon

@EpoxyModelClass(layout = R.layout.builtin_icon_model)
abstract class BuiltInIconModel : SimpleEpoxyModel() {

    @EpoxyAttribute
    var resId: Int = -1

    override fun bind(holder: EsEpoxyHolder) {
        super.bind(holder)
        // The drawable resource id is this model's only attribute, so every rebind shows exactly
        // the icon it holds.
        holder.icon.setImageResource(resId)
    }

}
