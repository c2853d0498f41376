/*
 * Epoxy row for one selectable action that shows its title and passes the whole action to
 * PieActionImageView to draw the icon.
 */
package com.rallazo.pie.ui.actionpicker

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.pie.R
import com.rallazo.pie.data.action.PieAction
import com.rallazo.pie.ui.common.PieActionImageView

abstract class PieActionModel : SimpleEpoxyModel() {

  /**
   * Must be set before binding, since bind reads it for both title and icon.
   */
  @EpoxyAttribute lateinit var action: PieAction

  override fun bind(holder: EsEpoxyHolder) {
    super.bind(holder)
    holder.containerView.findViewById<TextView>(R.id.title).text = action.title
    holder.containerView.findViewById<PieActionImageView>(R.id.icon).action = action
  }
}
