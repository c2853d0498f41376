// Stand-in for the maker's epoxyktx library (not served): Epoxy controllers from lambdas.
package com.rallazo.epoxyktx

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.TypedEpoxyController

fun epoxyController(build: EpoxyController.() -> Unit): EpoxyController =
    object : EpoxyController() {
        override fun buildModels() {
            build()
        }
    }

/** Builds the models of each item of the list it is given with setData. */
fun <T> collectionEpoxyController(buildModel: EpoxyController.(T) -> Unit): TypedEpoxyController<List<T>> =
    object : TypedEpoxyController<List<T>>() {
        override fun buildModels(data: List<T>) {
            data.forEach { buildModel(it) }
        }
    }
