/*
 * Keeps a stored set of package names whose notifications are blacklisted, and exposes it as a
 * stream of lists plus a membership check. Every change goes through edit, which copies the stored
 * set, applies the change and writes the whole set back.
 */
package com.rallazo.pie.data.notifications

import com.rallazo.injekt.annotations.Single
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.data.prefs.Prefs
import io.reactivex.Observable

@Single(scopeName = "application_scope")
class NotificationBlacklist(prefs: Prefs) {

    private val pref = prefs.notificationBlacklist

    val blacklist: Observable<List<String>>
        get() = pref.observable
            .map { it.toList() }

    fun isBlacklisted(packageName: String) = packageName in pref.get()

    fun putPackage(packageName: String) {
        edit { add(packageName) }
    }

    fun putAllPackages(packageNames: List<String>) {
        edit { addAll(packageNames) }
    }

    fun removePackage(packageName: String) {
        edit { remove(packageName) }
    }

    fun clear() {
        edit { clear() }
    }

    /**
     * A duplicate add or an absent removal leaves the contents unchanged, but the set is still
     * written back.
     */
    private fun edit(edit: MutableSet<String>.() -> Unit) {
        val set = pref.get().toMutableSet()
        edit(set)
        pref.set(set)
    }

}
