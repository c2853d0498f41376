package com.rallazo.pie.ui.actionpicker

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.InjektTrait
import com.rallazo.pie.data.action.PieActionStore
import com.rallazo.pie.util.permission.PermissionHelper
import com.rallazo.traveler.Router

class PieActionPickerViewModel_Factory : BindingFactory<PieActionPickerViewModel> {

  override fun create(): Binding<PieActionPickerViewModel> = Binding.create(
    PieActionPickerViewModel::class, name = null,
    kind = Binding.Kind.FACTORY, scopeName = "controller_scope", eager = false,
    override = false
  ) { _ ->
    val trait = this as InjektTrait
    PieActionPickerViewModel(
      key = trait.component.get(PieActionPickerKey::class, null, null),
      actionStore = trait.component.get(PieActionStore::class, null, null),
      context = trait.component.get(Context::class, null, null),
      permissionHelper = trait.component.get(PermissionHelper::class, null, null),
      router = trait.component.get(Router::class, null, null)
    )
  }
}
