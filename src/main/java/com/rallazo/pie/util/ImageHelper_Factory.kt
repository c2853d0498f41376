/*
 * Registers ImageHelper with the injekt container as a FACTORY-kind binding that constructs it
 * from the component's Context.
 */
package com.rallazo.pie.util

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class ImageHelper_Factory : BindingFactory<ImageHelper> {
    override fun create(): Binding<ImageHelper> = Binding.create(
        ImageHelper::class,
        null,
        Binding.Kind.FACTORY,
        null,
        false,
        false
    ) { _ ->
        ImageHelper(component.get(Context::class, null, null))
    }
}
