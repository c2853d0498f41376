package com.rallazo.pie.ui.home

import com.rallazo.essentials.ui.traveler.key.ControllerKey

import kotlinx.android.parcel.Parcelize

/**
 * The home key
 */
@Parcelize
class HomeKey : ControllerKey(
    { HomeController() }
)
