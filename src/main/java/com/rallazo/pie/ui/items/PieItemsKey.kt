/*
 * Parcelable key carrying a usePoints flag that routes to a PieItemsController.
 */
package com.rallazo.pie.ui.items

import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PieItemsKey(val usePoints: Boolean) : ControllerKey(::PieItemsController)
