// Stand-in for the maker's kprefs library (not served): a preference as an Observable.
package com.rallazo.kprefs.rx

import android.content.SharedPreferences
import com.rallazo.kprefs.Pref
import io.reactivex.Observable
import java.util.Collections

/** SharedPreferences holds its listeners weakly; these are kept while subscribed. */
private val listeners = Collections.synchronizedSet(
    mutableSetOf<SharedPreferences.OnSharedPreferenceChangeListener>())

/** Emits the current value, then the value after each change of the key. */
val <T> Pref<T>.observable: Observable<T>
    get() = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == null || changed == key) emitter.onNext(get())
        }
        listeners += listener
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
            listeners -= listener
        }
        emitter.onNext(get())
    }
