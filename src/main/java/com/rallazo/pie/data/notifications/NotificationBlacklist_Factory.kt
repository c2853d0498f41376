/*
 * Describes a SINGLE binding in "application_scope" whose lambda builds NotificationBlacklist from
 * a Prefs instance that it fetches from the component.
 */
package com.rallazo.pie.data.notifications

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.pie.data.prefs.Prefs

class NotificationBlacklist_Factory : BindingFactory<NotificationBlacklist> {
    override fun create(): Binding<NotificationBlacklist> {
        return Binding.create(
            NotificationBlacklist::class,
            null,
            Binding.Kind.SINGLE,
            "application_scope",
            false,
            false
        ) { _ ->
            NotificationBlacklist(
                component.get(Prefs::class, null, null)
            )
        }
    }
}
