/*
 * Keeps the app-scoped torch on/off flag as a stream seeded with false, so observers see off until
 * setTorchState is first called.
 */
package com.rallazo.pie.util

import com.rallazo.injekt.annotations.Single
import com.rallazo.rxjavaktx.BehaviorSubject
import io.reactivex.Observable

@Single(scopeName = "application_scope")
class TorchState {

    private val _torchState = BehaviorSubject<Boolean>(false)
    val torchState get() = _torchState as Observable<Boolean>

    fun setTorchState(enabled: Boolean) {
        _torchState.onNext(enabled)
    }

}
