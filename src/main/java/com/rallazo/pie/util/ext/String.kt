package com.rallazo.pie.util.ext

import java.util.UUID

/**
 * Returns a random UUID in its 36-character dashed text form.
 */
fun uniqueKey() = UUID.randomUUID().toString()
