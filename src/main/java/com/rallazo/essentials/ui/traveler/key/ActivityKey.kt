/*
 * Reads the Parcelable stored under TRAVELER_KEY in an activity's intent extras, either directly,
 * as null when absent, or lazily.
 */
package com.rallazo.essentials.ui.traveler.key

import android.app.Activity
import android.os.Parcelable
import com.rallazo.essentials.util.ext.unsafeLazy

fun <T : Parcelable> Activity.getKey(): T =
    intent!!.extras!!.getParcelable(TRAVELER_KEY)!!

/**
 * A missing intent, missing extras or missing key makes a `!!` throw, and that case returns null.
 */
fun <T : Parcelable> Activity.getKeyOrNull(): T? =
    try { getKey<T>() } catch (e: Exception) { null }

inline fun <reified T : Parcelable> Activity.key(): Lazy<T> = unsafeLazy { getKey<T>() }
