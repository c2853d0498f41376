/*
 * Links notification sources to their consumers. updateNotifications replaces the current list,
 * and late subscribers get that list at once, starting from an empty one. Cancellations are
 * emitted only as notification keys, and subscribers see only the keys that come after they
 * subscribe.
 */
package com.rallazo.pie.data.notifications

import com.rallazo.injekt.annotations.Single
import com.rallazo.rxjavaktx.BehaviorSubject
import com.rallazo.rxjavaktx.PublishSubject
import io.reactivex.Observable

@Single(scopeName = "application_scope")
class NotificationsProvider {

    private val _cancellations = PublishSubject<String>()
    val cancellations: Observable<String>
        get() = _cancellations
    private val _notifications = BehaviorSubject<List<NotificationData>>(emptyList())
    val notifications: Observable<List<NotificationData>>
        get() = _notifications

    fun launchNotification(notification: NotificationData) {
        // The send runs first, so a launch that throws never leads to the auto-dismiss
        // cancellation. The exception is discarded.
        try {
            notification.contentIntent.send()
            if (notification.autoDismiss) {
                cancelNotification(notification)
            }
        } catch (ignore: Exception) {
        }

    }

    fun cancelNotification(notification: NotificationData) {
        _cancellations.onNext(notification.key)
    }

    fun updateNotifications(notifications: List<NotificationData>) {
        _notifications.onNext(notifications)
    }

}
