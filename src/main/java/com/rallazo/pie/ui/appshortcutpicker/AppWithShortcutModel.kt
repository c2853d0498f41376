/*
 * Epoxy row model that shows a shortcut's label, its icon loaded through Glide and the owning
 * app's name. Because it is abstract, rows are built from its AppWithShortcutModel_ subclass.
 */
package com.rallazo.pie.ui.appshortcutpicker

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.pie.R
import com.rallazo.pie.util.PieIconRequest

abstract class AppWithShortcutModel : SimpleEpoxyModel() {

  /**
   * Must be set before bind runs, because reading it unset throws
   * UninitializedPropertyAccessException.
   */
  @EpoxyAttribute lateinit var appWithShortcut: AppWithShortcut

  override fun bind(holder: EsEpoxyHolder) {
    super.bind(holder)
    holder.containerView.findViewById<TextView>(R.id.shortcut_name).text = appWithShortcut.shortcut.shortLabel
    holder.containerView.findViewById<ImageView>(R.id.shortcut_icon).apply {
      // Glide ties the request to this ImageView, so when a recycled row is bound again, the new
      // request replaces the old one.
      Glide.with(this)
          .load(PieIconRequest(appWithShortcut.icon, 1))
          .into(this)
    }
    holder.containerView.findViewById<TextView>(R.id.app_name).text = appWithShortcut.app.appName
  }
}
