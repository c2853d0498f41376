package com.rallazo.pie.util

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.InjektTrait

class ImageHelper_Factory : BindingFactory<ImageHelper> {
    override fun create(): Binding<ImageHelper> = Binding.create(
        ImageHelper::class,
        null,
        Binding.Kind.FACTORY,
        null,
        false,
        false
    ) { _ ->
        val context: Context =
            (this as InjektTrait).component.get(Context::class, null, null)
        // A new helper per request, bound to the component's Context.
        ImageHelper(context)
    }
}
