package com.rallazo.pie.ui.colorseditor

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.InjektTrait
import com.rallazo.pie.data.colors.PieColorsStore
import com.rallazo.traveler.Router

class PieColorsEditorViewModel_Factory : BindingFactory<PieColorsEditorViewModel> {
  override fun create(): Binding<PieColorsEditorViewModel> = Binding.create(PieColorsEditorViewModel::class, null, Binding.Kind.FACTORY, "controller_scope", false, false) {
    val injektTrait: InjektTrait = this as com.rallazo.injekt.InjektTrait
// Dependencies are looked up by class with no name, in constructor order.
PieColorsEditorViewModel(injektTrait.component.get(PieColorsEditorKey::class,null,null) as PieColorsEditorKey, injektTrait.component.get(Context::class,null,null) as Context, injektTrait.component.get(PieColorsStore::class,null,null) as PieColorsStore, injektTrait.component.get(Router::class,null,null) as Router)
  }
}
