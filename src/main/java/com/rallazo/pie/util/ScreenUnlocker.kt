/*
 * Runs a caller's action once the device is unlocked. If the keyguard is up, it listens for the
 * unlock result broadcast and launches UnlockScreenActivity. Otherwise the action runs right away
 * on the calling thread.
 */
package com.rallazo.pie.util

import android.app.KeyguardManager
import android.content.Context
import com.rallazo.essentials.util.BroadcastFactory
import com.rallazo.injekt.annotations.Factory
import com.rallazo.pie.ui.common.UnlockScreenActivity
import com.rallazo.rxjavaktx.observableOf
import java.util.concurrent.TimeUnit

@Factory
class ScreenUnlocker(
    private val broadcastFactory: BroadcastFactory,
    private val context: Context,
    private val keyguardManager: KeyguardManager
) {

    fun doOnUnlock(action: () -> Unit) {
        // While locked, only the first result broadcast inside the window counts. The action fires
        // only if that broadcast's success extra is true, and a missing extra counts as failure.
        if (keyguardManager.isKeyguardLocked) {
            // wait up to 5 seconds for the unlock activity to report a successful unlock
            broadcastFactory.create("com.rallazo.pie.UNLOCK_SCREEN_RESULT")
                .takeUntil(
                    observableOf(Unit)
                        .delay(5, TimeUnit.SECONDS)
                )
                .take(1)
                .map { it.getBooleanExtra("success", false) }
                .filter { it }
                .subscribe { action() }
            // Started after the subscription is set up, so the listener already exists when the
            // activity reports back.
            UnlockScreenActivity.unlock(context)
        } else {
            action()
        }
    }

}
