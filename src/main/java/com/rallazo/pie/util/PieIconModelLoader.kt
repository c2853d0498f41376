/*
 * Glide model loader for PieIconRequest. buildLoadData keys each load by the request via
 * ObjectKey, so cache hits follow the request's equals and hashCode. It also gets a fetcher from
 * the provider with the request as its parameter, and handles accepts every request.
 */
package com.rallazo.pie.util

import android.graphics.Bitmap

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.rallazo.injekt.Provider
import com.rallazo.injekt.annotations.Factory
import com.rallazo.injekt.parametersOf

@Factory
class PieIconModelLoader(
    private val pieIconFetcherProvider: Provider<PieIconFetcher>
) : ModelLoader<PieIconRequest, Bitmap> {
    override fun buildLoadData(
        model: PieIconRequest, width: Int, height: Int, options: Options
    ): ModelLoader.LoadData<Bitmap> =
        ModelLoader.LoadData(ObjectKey(model), pieIconFetcherProvider.get { parametersOf(model) })

    override fun handles(model: PieIconRequest): Boolean = true
}
