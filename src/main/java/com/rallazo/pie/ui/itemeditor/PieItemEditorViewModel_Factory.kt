/*
 * Injection factory that registers PieItemEditorViewModel as a factory binding in
 * "controller_scope". It builds each view model from the PieItemEditorKey and Router that the
 * component resolves at creation time.
 */
package com.rallazo.pie.ui.itemeditor

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.DefinitionContext
import com.rallazo.injekt.Parameters
import com.rallazo.injekt.get
import com.rallazo.traveler.Router

class PieItemEditorViewModel_Factory : BindingFactory<PieItemEditorViewModel> {
    override fun create(): Binding<PieItemEditorViewModel> = Binding.create(PieItemEditorViewModel::class, null, Binding.Kind.FACTORY, "controller_scope", false, false, { params: Parameters -> PieItemEditorViewModel(component.get<PieItemEditorKey>(), component.get<Router>()) })
}
