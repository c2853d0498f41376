/*
 * Tells the injector how to build PiePoints: as a single instance kept in "pie_scope". Each
 * constructor argument is looked up from the component by its type, and the panel orientation is
 * the Int bound under the name "panel_orientation".
 */
package com.rallazo.pie.pie

import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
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
    ) {
        PiePoints(
            actionExecutor = component.get(PieActionExecutor::class, null, null),
            controller = component.get(PieController::class, null, null),
            helper = component.get(PieHelper::class, null, null),
            panelOrientation = component.get(Int::class, "panel_orientation", null),
            pie = component.get(PieMenu::class, null, null),
            pieStatus = component.get(PieStatus::class, null, null),
            prefs = component.get(Prefs::class, null, null),
            viewModel = component.get(PieViewModel::class, null, null)
        )
    }

}
