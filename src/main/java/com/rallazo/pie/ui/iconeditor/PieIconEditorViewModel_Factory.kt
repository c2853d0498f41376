/*
 * Registers how the injector builds PieIconEditorViewModel: a factory-kind binding in
 * controller_scope that fetches the key, colors store and router and passes them to the
 * constructor.
 */
package com.rallazo.pie.ui.iconeditor

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.pie.data.colors.PieColorsStore
import com.rallazo.traveler.Router

class PieIconEditorViewModel_Factory : BindingFactory<PieIconEditorViewModel> {
    override fun create(): Binding<PieIconEditorViewModel> = Binding.create(
        PieIconEditorViewModel::class,
        null,
        Binding.Kind.FACTORY,
        "controller_scope",
        false,
        false
    ) { _ ->
        PieIconEditorViewModel(
            get<PieIconEditorKey>(),
            get<PieColorsStore>(),
            get<Router>()
        )
    }
}
