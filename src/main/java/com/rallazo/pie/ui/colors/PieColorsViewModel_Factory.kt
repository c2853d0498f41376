package com.rallazo.pie.ui.colors

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.InjektTrait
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
            // Each dependency is looked up on the receiver's component, which requires the
            // receiver to be an InjektTrait. Every get passes null for its two other arguments.
            val traitComponent = (this as InjektTrait).component
            val context = traitComponent.get<Context>(Context::class, null, null)
            val permissionHelper =
                traitComponent.get<PermissionHelper>(PermissionHelper::class, null, null)
            val pieColorsStore =
                traitComponent.get<PieColorsStore>(PieColorsStore::class, null, null)
            val router = traitComponent.get<Router>(Router::class, null, null)
            PieColorsViewModel(context, permissionHelper, pieColorsStore, router)
        }
}
