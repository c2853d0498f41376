package com.rallazo.pie.ui.items

import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so the key can be saved and restored, and builds PieItemsController.
 */
@Parcelize
data class PieItemsKey(val usePoints: Boolean) : ControllerKey(::PieItemsController)
