/*
 * Filter step for RxJava Result streams. For example, ResultCodePredicate(5) passes a Result whose
 * resultCode is 5 and drops one whose code is 0.
 */
package com.rallazo.pie.ui.home

import com.rallazo.essentials.util.ext.Result

import io.reactivex.functions.Predicate

/**
 * Passes a Result only when its resultCode equals the code given at construction.
 */
class ResultCodePredicate(private val resultCode: Int) : Predicate<Result> {
    override fun test(it: Result): Boolean {
        return it.resultCode == resultCode
    }

}
