/*
 * Tells the injector how to build PieActionExecutor, with a FACTORY binding that fills the
 * constructor through eleven get() calls.
 */
package com.rallazo.pie.data.action

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.get

class PieActionExecutor_Factory : BindingFactory<PieActionExecutor> {
    override fun create(): Binding<PieActionExecutor> =
        Binding.create(PieActionExecutor::class, null, Binding.Kind.FACTORY, null, false, false) {
            // Each get() takes its type from the parameter it fills, so adding or removing a
            // constructor parameter needs a matching call here.
            PieActionExecutor(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
}
