/*
 * A single shared RxJava Predicate that returns its input, for use with filter on Boolean streams.
 */
package com.rallazo.pie.ui.home

import io.reactivex.functions.Predicate

/**
 * Lets through only true values, so filtering with it drops every false emission.
 */
object BooleanIdentityPredicate : Predicate<Boolean> {
    override fun test(it: Boolean): Boolean {
        return it
    }
}
