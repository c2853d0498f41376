/*
 * Registers how PieStatus is built for the injection container: a SINGLE binding in "pie_scope"
 * whose lambda fetches each constructor dependency from the component. The arguments are passed by
 * position, so their order must follow PieStatus's constructor parameters.
 */
package com.rallazo.pie.pie

import android.app.KeyguardManager
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.pie.data.notifications.NotificationsProvider
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.util.ScreenUnlocker

class PieStatus_Factory : BindingFactory<PieStatus> {

    override fun create(): Binding<PieStatus> = Binding.create(
        PieStatus::class,
        null,
        Binding.Kind.SINGLE,
        "pie_scope",
        false,
        false
    ) {
        PieStatus(
            component.get<PieHelper>(),
            component.get<KeyguardManager>(),
            component.get<NotificationsProvider>(),
            component.get<PieMenu>(),
            component.get<Prefs>(),
            component.get<ScreenUnlocker>(),
            component.get<PieViewModel>()
        )
    }
}
