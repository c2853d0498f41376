/*
 * uniqueKey returns a new random UUID string on each call, in the 36-character hyphenated form.
 */
package com.rallazo.pie.util.ext

import java.util.UUID

fun uniqueKey() = UUID.randomUUID().toString()
