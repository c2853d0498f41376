/*
 * Tells the injekt container how to build PieActionPickerViewModel inside "controller_scope". Each
 * lookup makes a new view model from the PieActionPickerKey, action store, context, permission
 * helper and router bound there.
 */
package com.rallazo.pie.ui.actionpicker

import android.content.Context
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.pie.data.action.PieActionStore
import com.rallazo.pie.util.permission.PermissionHelper
import com.rallazo.traveler.Router

class PieActionPickerViewModel_Factory : BindingFactory<PieActionPickerViewModel> {

  /**
   * The key is resolved from the container, so this binding can only be built where a
   * PieActionPickerKey is bound in that scope.
   */
  override fun create(): Binding<PieActionPickerViewModel> = Binding.create(
    PieActionPickerViewModel::class, name = null,
    kind = Binding.Kind.FACTORY, scopeName = "controller_scope", eager = false,
    override = false
  ) { _ ->
    PieActionPickerViewModel(
      key = get<PieActionPickerKey>(),
      actionStore = get<PieActionStore>(),
      context = get<Context>(),
      permissionHelper = get<PermissionHelper>(),
      router = get<Router>()
    )
  }
}
