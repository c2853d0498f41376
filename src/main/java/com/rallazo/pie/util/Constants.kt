package com.rallazo.pie.util

/**
 * Global debug switch, off here.
 */
val DEBUG = false
