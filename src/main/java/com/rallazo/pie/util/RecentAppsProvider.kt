/*
 * Publishes the package name of the window that last came to the front. onAccessibilityEvent feeds
 * window-state changes into a BehaviorSubject, and currentApp exposes that subject with repeats
 * removed.
 */
package com.rallazo.pie.util

import android.view.accessibility.AccessibilityEvent
import com.rallazo.injekt.annotations.Single
import com.rallazo.rxjavaktx.BehaviorSubject
import io.reactivex.Observable

/**
 * Follows the app in the foreground through the window changes that PieService sees, so it only
 * knows the app in PieService's process. "" until the first window change.
 */
@Single(scopeName = "application_scope")
class RecentAppsProvider {

    private val _currentApp = BehaviorSubject("")
    /**
     * Each subscriber gets the latest value first, and a run of events from one package emits only
     * once: a, a, b gives a, b.
     */
    val currentApp: Observable<String>
        get() = _currentApp.distinctUntilChanged()

    fun onAccessibilityEvent(event: AccessibilityEvent) {
        // Events without a package name are dropped before their type is checked.
        val packageName = event.packageName ?: return
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            _currentApp.onNext(packageName.toString())
        }
    }
}
