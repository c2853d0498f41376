/*
 * Epoxy row for a category header that writes the title into header_title when bound.
 */
package com.rallazo.pie.ui.actionpicker

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.pie.R

abstract class PieActionCategoryModel : SimpleEpoxyModel() {

  /**
   * Must be set before binding, or bind throws when it reads the title.
   */
  @EpoxyAttribute lateinit var title: String

  override fun bind(holder: EsEpoxyHolder) {
    super.bind(holder)
    holder.containerView.findViewById<TextView>(R.id.header_title).text = title
  }
}
