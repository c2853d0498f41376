package com.rallazo.essentials.ui.traveler.key

const val TRAVELER_KEY = "com.rallazo.essentials.ui.traveler.key.KEY"

/**
 * Resolves to com.rallazo.essentials.ui.traveler.key.KEY_CLASS.
 */
const val TRAVELER_KEY_CLASS = "${TRAVELER_KEY}_CLASS"
