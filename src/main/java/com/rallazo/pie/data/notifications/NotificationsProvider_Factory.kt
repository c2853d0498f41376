/*
 * Describes a SINGLE binding in "application_scope" that builds NotificationsProvider directly,
 * because its constructor takes no dependencies.
 */
package com.rallazo.pie.data.notifications

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class NotificationsProvider_Factory : BindingFactory<NotificationsProvider> {
    override fun create(): Binding<NotificationsProvider> {
        return Binding.create(
            NotificationsProvider::class,
            null,
            Binding.Kind.SINGLE,
            "application_scope",
            false,
            false
        ) { _ ->
            NotificationsProvider()
        }
    }
}
