package com.rallazo.pie.pie

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.injekt.InjektTrait
import com.rallazo.pie.data.action.PieActionExecutor
import com.rallazo.pie.data.prefs.Prefs

class PiePoints_Factory : BindingFactory<PiePoints> {

    override fun create(): Binding<PiePoints> = Binding.create(
        PiePoints::class,
        null,
        Binding.Kind.SINGLE,
        "pie_scope",
        false,
        false
    ) { parameters ->
        val trait = this as InjektTrait
        PiePoints(
            actionExecutor = trait.component.get(PieActionExecutor::class, null, null),
            controller = trait.component.get(PieController::class, null, null),
            helper = trait.component.get(PieHelper::class, null, null),
            panelOrientation = trait.component.get(Int::class, "panel_orientation", null),
            pie = trait.component.get(PieMenu::class, null, null),
            pieStatus = trait.component.get(PieStatus::class, null, null),
            prefs = trait.component.get(Prefs::class, null, null),
            viewModel = trait.component.get(PieViewModel::class, null, null)
        )
    }

}
