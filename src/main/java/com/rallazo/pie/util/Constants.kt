/*
 * Declares a top-level DEBUG flag that is fixed at false.
 */
package com.rallazo.pie.util

val DEBUG = false
