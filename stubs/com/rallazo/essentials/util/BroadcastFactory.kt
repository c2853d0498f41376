// Stand-in for the maker's essentials library (not served): broadcasts as an Observable.
package com.rallazo.essentials.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import io.reactivex.Observable

class BroadcastFactory(private val context: Context) {
    /** Emits each broadcast of these actions while subscribed. */
    fun create(vararg actions: String): Observable<Intent> = Observable.create { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(intent)
            }
        }
        val filter = IntentFilter().apply { actions.forEach { addAction(it) } }
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }
}
