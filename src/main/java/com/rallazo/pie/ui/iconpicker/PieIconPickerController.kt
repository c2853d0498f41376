/*
 * Screen that renders the view model's options as a list built from state and sends each row's
 * clicks back to the view model.
 */
package com.rallazo.pie.ui.iconpicker

import com.rallazo.essentials.ui.mvrx.simpleEpoxyController
import com.rallazo.essentials.ui.mvrx.viewModel
import com.rallazo.essentials.ui.simple.SimpleController
import com.rallazo.pie.R

class PieIconPickerController : SimpleController() {

  val viewModel by viewModel<PieIconPickerViewModel>()

  override val toolbarTitleRes get() = R.string.screen_label_pie_icon_picker

  override fun epoxyController() = simpleEpoxyController(viewModel) { state ->
    state.options.forEach { option ->
      iconPickerOption {
        // Using the type name as the id keeps ids unique only while each type appears once in the
        // list.
        id(option.type.name)
        option(option)
        onClick { _ -> viewModel.optionClicked(option) }
      }
    }
  }

}
