/*
 * Binds one PieItem into a row that shows its click and long-click actions, with a popup menu. The
 * Epoxy-generated subclass sets item and onPopupClick before bind runs. Bind fills the icon and
 * title views through private holder extensions that look up each view by id. It forwards menu
 * selections to onPopupClick as menu item ids.
 */
package com.rallazo.pie.ui.items

import android.widget.ImageButton
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.essentials.util.ext.andTrue
import com.rallazo.pie.R
import com.rallazo.pie.data.items.PieItem
import com.rallazo.pie.ui.common.PieActionImageView
import com.rallazo.pie.util.ext.showPopupOnClick

@EpoxyModelClass(layout = R.layout.item_pie_item)
abstract class PieItemModel : SimpleEpoxyModel() {
  @EpoxyAttribute lateinit var item: PieItem
  /**
   * Left out of the model hash, so a new lambda instance alone does not make Epoxy treat the model
   * as changed.
   */
  @EpoxyAttribute(DoNotHash) lateinit var onPopupClick: (Int) -> Unit

  override fun bind(holder: EsEpoxyHolder) {
    super.bind(holder)

    holder.clickIcon.action = item.click
    holder.clickTitle.setText(item.click.title)

    val longClick = item.longClick
    // With no long-click action, the row shows a remove icon and a "none" title instead.
    if (longClick != null) {
      holder.longClickIcon.action = item.longClick
      holder.longClickTitle.setText(longClick.title)
    } else {
      holder.longClickIcon.setImageResource(R.drawable.ic_remove)
      holder.longClickTitle.setText(R.string.pie_action_title_none)
    }

    holder.menuButton.showPopupOnClick(R.menu.item_pie_item) {
      onPopupClick(it.itemId).andTrue()
    }
  }
}

private val EsEpoxyHolder.clickIcon: PieActionImageView
  get() = containerView!!.findViewById(R.id.click_icon)

private val EsEpoxyHolder.clickTitle: TextView
  get() = containerView!!.findViewById(R.id.click_title)

private val EsEpoxyHolder.longClickIcon: PieActionImageView
  get() = containerView!!.findViewById(R.id.long_click_icon)

private val EsEpoxyHolder.longClickTitle: TextView
  get() = containerView!!.findViewById(R.id.long_click_title)

private val EsEpoxyHolder.menuButton: ImageButton
  get() = containerView!!.findViewById(R.id.menu_button)
