// Stand-in for the maker's essentials library (not served): app launcher icons as a Glide model,
// registered with Glide by an app service of esAppsGlideModule.
package com.rallazo.essentials.apps.glide

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder
import com.bumptech.glide.signature.ObjectKey
import com.rallazo.essentials.app.AppService
import com.rallazo.injekt.android.context
import com.rallazo.injekt.module
import com.rallazo.injekt.multibinding.bindIntoMap
import com.rallazo.injekt.single

data class AppIcon(val packageName: String)

val esAppsGlideModule = module {
    single { AppIconRegistration(context()) }
    bindIntoMap<AppIconRegistration>("appServices", AppIconRegistration::class)
}

internal class AppIconRegistration(private val context: Context) : AppService() {
    override fun start() {
        Glide.get(context).registry
            .append(AppIcon::class.java, Drawable::class.java, AppIconLoader.Factory(context))
            .append(Drawable::class.java, Drawable::class.java, UnitDrawableDecoder())
    }
}

private class AppIconLoader(private val context: Context) : ModelLoader<AppIcon, Drawable> {
    override fun buildLoadData(model: AppIcon, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<Drawable> {
            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
                try {
                    callback.onDataReady(context.packageManager.getApplicationIcon(model.packageName))
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                }
            }

            override fun cleanup() {}
            override fun cancel() {}
            override fun getDataClass() = Drawable::class.java
            override fun getDataSource() = DataSource.LOCAL
        })

    override fun handles(model: AppIcon) = true

    class Factory(private val context: Context) : ModelLoaderFactory<AppIcon, Drawable> {
        override fun build(multiFactory: MultiModelLoaderFactory) = AppIconLoader(context)
        override fun teardown() {}
    }
}
