package com.rallazo.pie.ui.items

import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

/**
 * One page of the Items or Points screen: levels 1 and 2 hold items, -1 and -2 points.
 */
@Parcelize
data class PieItemsLevelKey(val level: Int) : ControllerKey(::PieItemsLevelController)
