/*
 * Registers AppColorProvider with the injekt container as a FACTORY-kind binding whose lambda
 * builds the provider from the PackageManager taken from the component.
 */
package com.rallazo.pie.util

import android.content.pm.PackageManager
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory

class AppColorProvider_Factory : BindingFactory<AppColorProvider> {
    override fun create(): Binding<AppColorProvider> = Binding.create(
        AppColorProvider::class,
        null,
        Binding.Kind.FACTORY,
        null,
        false,
        false
    ) { _ ->
        AppColorProvider(component.get(PackageManager::class, null, null))
    }
}
