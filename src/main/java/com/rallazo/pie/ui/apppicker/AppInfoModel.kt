/*
 * Binds one app to an item_app row. The icon view is loaded through Glide with an AppIcon request
 * for the app's package, and the title shows the app's name.
 */
package com.rallazo.pie.ui.apppicker

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.rallazo.essentials.apps.AppInfo
import com.rallazo.essentials.apps.glide.AppIcon
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.pie.R
import kotlinx.android.synthetic.main.item_app.*

@EpoxyModelClass(layout = R.layout.item_app)
abstract class AppInfoModel : SimpleEpoxyModel() {
  // Must be set before bind runs. Reading a lateinit property that was never set throws
  // UninitializedPropertyAccessException.
  @EpoxyAttribute lateinit var app: AppInfo

  override fun bind(holder: EsEpoxyHolder) {
    super.bind(holder)

    with(holder) {
      // into(icon) replaces any earlier load on the same view, so a recycled row does not keep
      // showing the previous app's icon.
      Glide.with(icon)
        .load(AppIcon(app.packageName))
        .into(icon)

      title.text = app.appName
    }
  }
}
