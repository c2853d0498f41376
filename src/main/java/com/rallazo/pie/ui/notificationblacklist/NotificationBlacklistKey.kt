/*
 * Parcelable navigation key that opens NotificationBlacklistController with horizontal transition
 * options.
 */
package com.rallazo.pie.ui.notificationblacklist

import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.horizontal
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import kotlinx.android.parcel.Parcelize

@Parcelize
class NotificationBlacklistKey : ControllerKey(
  ::NotificationBlacklistController,
  NavOptions().horizontal()
)
