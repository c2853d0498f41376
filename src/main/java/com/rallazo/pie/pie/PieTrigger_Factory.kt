/*
 * Registers PieTrigger for the container as a SINGLE binding in "pie_scope", matching its @Single
 * annotation, with context, controller and menu fetched from the component by name.
 */
package com.rallazo.pie.pie

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class PieTrigger_Factory : BindingFactory<PieTrigger> {

    override fun create(): Binding<PieTrigger> = Binding.create(
        PieTrigger::class,
        null,
        Binding.Kind.SINGLE,
        "pie_scope",
        false,
        false
    ) {
        PieTrigger(
            context = component.get<Context>(),
            controller = component.get<PieController>(),
            pie = component.get<PieMenu>()
        )
    }
}
