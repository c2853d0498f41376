/*
 * Holds the app-scoped pie visibility flag as a stream: setPieVisibility pushes values, and
 * observers read them through pieVisibility.
 */
package com.rallazo.pie.util

import com.rallazo.injekt.annotations.Single
import com.rallazo.rxjavaktx.BehaviorSubject
import io.reactivex.Observable

@Single(scopeName = "application_scope")
class PieVisibility {

    /**
     * Created without a seed value, so a subscriber gets nothing until the first setPieVisibility
     * call.
     */
    private val _pieVisibility = BehaviorSubject<Boolean>()
    /**
     * Exposed as a plain Observable so callers cannot emit; setPieVisibility is the only way in.
     */
    val pieVisibility get() = _pieVisibility as Observable<Boolean>

    fun setPieVisibility(visible: Boolean) {
        _pieVisibility.onNext(visible)
    }

}
