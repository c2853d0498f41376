/*
 * Drives the notification blacklist screen by joining the installed app list, loaded once, with
 * the blacklist stream of package names into AppBlacklistEntry rows held in state. Clicks and menu
 * actions only write to NotificationBlacklist, so state changes reach the screen only through the
 * blacklist stream.
 */
package com.rallazo.pie.ui.notificationblacklist

import com.rallazo.essentials.apps.AppStore
import com.rallazo.essentials.ui.common.scope
import com.rallazo.essentials.ui.mvrx.MvRxViewModel
import com.rallazo.essentials.util.ext.coroutinesIo
import com.rallazo.essentials.util.ext.rxIo
import com.rallazo.injekt.annotations.Factory
import com.rallazo.pie.R
import com.rallazo.pie.data.notifications.NotificationBlacklist
import com.rallazo.scopes.rx.disposeBy
import io.reactivex.rxkotlin.Observables
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.asSingle

@Factory(scopeName = "controller_scope")
class NotificationBlacklistViewModel(
    appStore: AppStore,
    private val blacklist: NotificationBlacklist
) : MvRxViewModel<NotificationBlacklistState>(NotificationBlacklistState()) {

    init {
        // combineLatest emits nothing until both the app list and the blacklist have emitted, so
        // loading stays true until then; the subscription is disposed with scope.
        Observables
            .combineLatest(
                coroutineScope.async {
                    appStore.installedApps()
                }
                    .asSingle(coroutinesIo)
                    .toObservable(),
                blacklist.blacklist
            )
            .observeOn(rxIo)
            .map { (apps, blacklist) ->
                apps.map {
                    // Each blacklist emission rebuilds every entry against the same app list.
                    AppBlacklistEntry(
                        app = it,
                        blacklisted = blacklist.contains(it.packageName)
                    )
                }
            }
            .subscribe {
                setState { copy(entries = it, loading = false) }
            }
            .disposeBy(scope)
    }

    fun entryClicked(entry: AppBlacklistEntry) {
        // The toggle uses the flag on the clicked entry, not a fresh read of the blacklist.
        if (!entry.blacklisted) {
            blacklist.putPackage(entry.app.packageName)
        } else {
            blacklist.removePackage(entry.app.packageName)
        }
    }

    fun menuItemClicked(id: Int) {
        when (id) {
            R.id.action_deselect_all -> {
                blacklist.clear()
            }
            R.id.action_select_all -> {
                // Uses the entries currently in state, so an empty list is passed while still
                // loading.
                withState { blacklist.putAllPackages(it.entries.map { it.app.packageName }) }
            }
        }
    }
}
