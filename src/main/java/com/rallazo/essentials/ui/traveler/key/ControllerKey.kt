/*
 * Reads the Parcelable stored under TRAVELER_KEY in a Controller's args, either directly, as null
 * when absent, or lazily.
 */
package com.rallazo.essentials.ui.traveler.key

import android.os.Parcelable
import com.rallazo.director.Controller
import com.rallazo.essentials.util.ext.unsafeLazy

fun <T : Parcelable> Controller.getKey(): T =
    args.getParcelable(TRAVELER_KEY)!!

/**
 * A missing key makes the `!!` throw, and that case returns null.
 */
fun <T : Parcelable> Controller.getKeyOrNull(): T? =
    try { getKey<T>() } catch (e: Exception) { null }

inline fun <reified T : Parcelable> Controller.key(): Lazy<T> = unsafeLazy { getKey<T>() }
