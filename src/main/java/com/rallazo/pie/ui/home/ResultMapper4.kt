package com.rallazo.pie.ui.home

import com.rallazo.essentials.util.ext.Result

import io.reactivex.functions.Function

/**
 * Maps a Result to its payload. The declared type Any? allows a null payload.
 */
object ResultMapper4 : Function<Result, Any?> {
    override fun apply(it: Result): Any? {
        return it.result
    }
}
