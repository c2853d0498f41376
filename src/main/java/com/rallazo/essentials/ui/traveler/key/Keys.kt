/*
 * Extra names used to store and read traveler keys.
 */
package com.rallazo.essentials.ui.traveler.key

const val TRAVELER_KEY = "com.rallazo.essentials.ui.traveler.key.KEY"

const val TRAVELER_KEY_CLASS = "${TRAVELER_KEY}_CLASS"
