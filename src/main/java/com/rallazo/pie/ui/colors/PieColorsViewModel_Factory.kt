/*
 * Registers PieColorsViewModel with injekt as a factory binding in "controller_scope".
 */
package com.rallazo.pie.ui.colors

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.pie.data.colors.PieColorsStore
import com.rallazo.pie.util.permission.PermissionHelper
import com.rallazo.traveler.Router

class PieColorsViewModel_Factory : BindingFactory<PieColorsViewModel> {

    override fun create(): Binding<PieColorsViewModel> =
        Binding.create(
            PieColorsViewModel::class,
            null,
            Binding.Kind.FACTORY,
            "controller_scope",
            false,
            false
        ) {
            // Each dependency is resolved with get when the binding is invoked, in the
            // constructor's parameter order.
            PieColorsViewModel(
                get<Context>(),
                get<PermissionHelper>(),
                get<PieColorsStore>(),
                get<Router>()
            )
        }
}
