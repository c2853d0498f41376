package com.rallazo.pie.ui.items

import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable page key whose level is zero-based, with level 0 holding points.
 */
@Parcelize
data class PieItemsLevelKey(val level: Int) : ControllerKey(::PieItemsLevelController)
