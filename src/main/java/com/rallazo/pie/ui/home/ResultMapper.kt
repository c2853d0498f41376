/*
 * Map step for RxJava that turns a stream of Result objects into their result values, with one
 * shared object serving all callers.
 */
package com.rallazo.pie.ui.home

import com.rallazo.essentials.util.ext.Result

import io.reactivex.functions.Function

/**
 * Unwraps a Result to its payload. The return type is Any?, so the payload can be null.
 */
object ResultMapper : Function<Result, Any?> {
    override fun apply(it: Result): Any? {
        return it.result
    }
}
