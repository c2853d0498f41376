// Stand-in for the maker's essentials library (not served): one app-wide stream of navigation
// results, each under the result code its receiver asked with.
package com.rallazo.essentials.util.ext

import com.rallazo.traveler.Router
import com.rallazo.traveler.goBack
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class Result(val resultCode: Int, val result: Any?)

private val resultSubject = PublishSubject.create<Result>().toSerialized()

val results: Observable<Result> get() = resultSubject

@Suppress("UNCHECKED_CAST")
fun <T> Router.results(resultCode: Int): Observable<T> =
    results.filter { it.resultCode == resultCode }.map { it.result as T }

fun Router.sendResult(resultCode: Int, result: Any?) {
    resultSubject.onNext(Result(resultCode, result))
}

/** Goes back first, so a receiver that navigates on the result is not popped by this goBack. */
fun Router.goBackWithResult(resultCode: Int, result: Any?) {
    goBack()
    sendResult(resultCode, result)
}
