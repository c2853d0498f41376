// Stand-in for the maker's ksettings library (not served): a setting as an Observable.
package com.rallazo.ksettings.rx

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import com.rallazo.ksettings.Setting
import io.reactivex.Observable

/** Emits the current value, then the value after each change. */
val <T> Setting<T>.observable: Observable<T>
    get() = Observable.create { emitter ->
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                emitter.onNext(get())
            }
        }
        contentResolver.registerContentObserver(uri, false, observer)
        emitter.setCancellable { contentResolver.unregisterContentObserver(observer) }
        emitter.onNext(get())
    }
