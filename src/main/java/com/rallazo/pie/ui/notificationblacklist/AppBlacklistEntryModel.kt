/*
 * Epoxy model that fills one item_checkable_app_info row from an AppBlacklistEntry: app icon, app
 * name and checked state.
 */
package com.rallazo.pie.ui.notificationblacklist

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.rallazo.essentials.apps.glide.AppIcon
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.pie.R
import kotlinx.android.synthetic.main.item_checkable_app_info.*

@EpoxyModelClass(layout = R.layout.item_checkable_app_info)
abstract class AppBlacklistEntryModel : SimpleEpoxyModel() {
  // Being lateinit, bind throws if the entry was never set.
  @EpoxyAttribute lateinit var entry: AppBlacklistEntry

  override fun bind(holder: EsEpoxyHolder) {
    super.bind(holder)

    with(holder) {
      // Glide's disk and memory caches are both off, so every bind loads the icon afresh.
      Glide.with(icon)
        .load(AppIcon(entry.app.packageName))
        .apply(
          RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
        )
        .into(icon)

      title.text = entry.app.appName

      // The checkbox only mirrors the entry; no listener is set on it here.
      blacklisted.isChecked = entry.blacklisted
    }
  }
}
