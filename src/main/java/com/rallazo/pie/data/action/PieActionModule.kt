/*
 * Registers pie action definitions with the injector. Each pieAction call adds a factory and binds
 * it, under the action's key, into the map named PIE_ACTIONS. The helpers read titles from string
 * resources and build the states map with icons stored as resource names.
 */
package com.rallazo.pie.data.action

import androidx.annotation.DrawableRes
import com.rallazo.injekt.DefinitionContext
import com.rallazo.injekt.Module
import com.rallazo.injekt.Parameters
import com.rallazo.injekt.android.context
import com.rallazo.injekt.factory
import com.rallazo.injekt.module
import com.rallazo.injekt.multibinding.bindIntoMap
import com.rallazo.kommon.core.content.string
import com.rallazo.pie.R
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.pie.util.ext.getNameForResource

val pieActionModule = module {
    pieAction(PieAction.KEY_WIFI) {
        PieAction(
            key = PieAction.KEY_WIFI,
            title = string(R.string.pie_action_title_wifi),
            category = string(R.string.pie_action_category_radios),
            states = onOff(R.drawable.ic_network_wifi, R.drawable.ic_signal_wifi_off)
        )
    }
}

private fun Module.pieAction(
    key: String,
    definition: DefinitionContext.(Parameters) -> PieAction
) {
    // The map key comes from the key argument, not from the built PieAction, so the two must
    // match, as they do in the Wi-Fi entry.
    factory(definition = definition)
        .bindIntoMap(PIE_ACTIONS to key)
}

private fun DefinitionContext.string(resId: Int) = context().string(resId)

private fun DefinitionContext.onOff(@DrawableRes on: Int, @DrawableRes off: Int) = mapOf(
    PieAction.STATE_ON to PieIcon(PieIcon.TYPE_RESOURCE, resName(on)),
    PieAction.STATE_OFF to PieIcon(PieIcon.TYPE_RESOURCE, resName(off))
)

private fun DefinitionContext.stateless(@DrawableRes icon: Int) = mapOf(
    PieAction.STATE_NONE to PieIcon(PieIcon.TYPE_RESOURCE, resName(icon))
)

/**
 * Icons hold the resource name from getNameForResource rather than the numeric drawable id.
 */
private fun DefinitionContext.resName(resId: Int) = context().getNameForResource(resId)

const val PIE_ACTIONS = "pie_actions"
