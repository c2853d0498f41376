/*
 * Epoxy model for one row of the icon picker; binding fills the icon, title and description views
 * from the option's resource ids.
 */
package com.rallazo.pie.ui.iconpicker

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.pie.R
import kotlinx.android.synthetic.main.item_icon_picker_option.desc
import kotlinx.android.synthetic.main.item_icon_picker_option.icon
import kotlinx.android.synthetic.main.item_icon_picker_option.title

@EpoxyModelClass(layout = R.layout.item_icon_picker_option)
abstract class IconPickerOptionModel : SimpleEpoxyModel() {

  /**
   * Epoxy skips its check that this attribute's type implements hashCode.
   */
  @EpoxyAttribute(EpoxyAttribute.Option.IgnoreRequireHashCode)
  lateinit var option: IconPickerOption

  override fun bind(holder: EsEpoxyHolder) {
    super.bind(holder)
    // The option must be set before bind runs, because reading an unset lateinit property throws.
    holder.icon.setImageResource(option.iconRes)
    holder.title.setText(option.titleRes)
    holder.desc.setText(option.descRes)
  }
}
