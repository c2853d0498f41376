package com.rallazo.pie.ui.iconeditor

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.InjektTrait
import com.rallazo.pie.data.colors.PieColorsStore
import com.rallazo.traveler.Router

/**
 * Factory kind in controller_scope: each request builds a new view model, with dependencies looked
 * up by class alone.
 */
class PieIconEditorViewModel_Factory : BindingFactory<PieIconEditorViewModel> {
    override fun create(): Binding<PieIconEditorViewModel> = Binding.create(
        PieIconEditorViewModel::class,
        null,
        Binding.Kind.FACTORY,
        "controller_scope",
        false,
        false
    ) { _ ->
        val trait = this as InjektTrait
        PieIconEditorViewModel(
            trait.component.get(PieIconEditorKey::class, null, null),
            trait.component.get(PieColorsStore::class, null, null),
            trait.component.get(Router::class, null, null)
        )
    }
}
