/*
 * start joins three sources: the manage pref, the hidden pref and screen-state broadcasts. Each
 * time any of them emits, it works out whether the bar should be hidden at that moment. Only
 * changes of that answer reach hideNavBar or showNavBar. The subscription lives until scope is
 * disposed. The overscan_applied flag is shared between the two actions so that a reset is only
 * undone after a hide done here.
 */
package com.rallazo.pie.navbar

import android.app.Application
import android.app.KeyguardManager
import android.content.Intent
import com.rallazo.essentials.app.AppService
import com.rallazo.essentials.hidenavbar.NavBarPrefs
import com.rallazo.essentials.hidenavbar.OverscanHelper
import com.rallazo.essentials.util.BroadcastFactory
import com.rallazo.injekt.annotations.Single
import com.rallazo.kprefs.KPrefs
import com.rallazo.kprefs.rx.observable
import com.rallazo.scopes.rx.disposeBy
import io.reactivex.rxkotlin.Observables

/**
 * Hides the navigation bar through the display overscan while the nav-bar prefs manage it and
 * ask for it hidden, and shows it again on the lock screen, when they stop asking, or when they
 * stop managing it (only if it was hidden here). Runs in the pie's process.
 */
@Single
class NavBarController(
    private val broadcastFactory: BroadcastFactory,
    context: Application,
    private val keyguardManager: KeyguardManager,
    navBarPrefs: KPrefs,
    private val nonSdkInterfacesHelper: NonSdkInterfacesHelper,
    private val prefs: NavBarPrefs,
    private val overscanHelper: OverscanHelper
) : AppService() {

    /** Kept across restarts, so a hidden bar is restored after the app was killed. */
    private val overscanApplied = navBarPrefs.boolean("overscan_applied")

    override fun start() {
        // startWith(Unit) is needed because combineLatest waits for every source to emit once.
        // Without it, nothing would happen until the first screen broadcast. The intent itself is
        // dropped, because only the moment matters.
        val screenChanges = broadcastFactory.create(Intent.ACTION_SCREEN_OFF,
            Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT)
            .map { Unit }
            .startWith(Unit)
        Observables.combineLatest(
            prefs.manageNavBar.observable, prefs.navBarHidden.observable, screenChanges
        ) { manage, hidden, _ -> manage && hidden && !keyguardManager.isKeyguardLocked }
            .distinctUntilChanged()
            .subscribe { hide -> if (hide) hideNavBar() else showNavBar() }
            .disposeBy(scope)
    }

    /**
     * The non-SDK permit is written before the overscan call. The flag is set only when both steps
     * return without throwing. On an exception, the trace is printed and the flag keeps its old
     * value.
     */
    private fun hideNavBar() {
        try {
            nonSdkInterfacesHelper.allowNonSdkInterfaces()
            overscanHelper.hideNavBar()
            overscanApplied.set(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showNavBar() {
        // If reset throws, the flag stays true, so the next show tries again.
        if (!overscanApplied.get()) return
        try {
            overscanHelper.reset()
            overscanApplied.set(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
