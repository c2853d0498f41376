/*
 * Glide factory that returns a PieIconModelLoader from the injected provider on each build call
 * and ignores multiFactory; teardown has nothing to release.
 */
package com.rallazo.pie.util

import android.graphics.Bitmap

import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.rallazo.injekt.Provider
import com.rallazo.injekt.annotations.Factory

@Factory
class PieIconModelLoaderFactory(
    private val modelLoaderProvider: Provider<PieIconModelLoader>
) : ModelLoaderFactory<PieIconRequest, Bitmap> {
    override fun build(multiFactory: MultiModelLoaderFactory): PieIconModelLoader =
        modelLoaderProvider.get()

    override fun teardown() {}
}
