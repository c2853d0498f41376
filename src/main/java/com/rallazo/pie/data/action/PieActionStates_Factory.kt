/*
 * Registers PieActionStates with the injector as a FACTORY-kind binding. Its builder gets
 * BroadcastFactory, Settings, TorchState and WifiManager from component and passes them to the
 * constructor.
 */
package com.rallazo.pie.data.action

import android.net.wifi.WifiManager

import com.rallazo.essentials.util.BroadcastFactory
import com.rallazo.injekt.Binding
import com.rallazo.injekt.BindingFactory
import com.rallazo.pie.data.settings.Settings
import com.rallazo.pie.util.TorchState

class PieActionStates_Factory : BindingFactory<PieActionStates> {
    /**
     * The component.get calls must stay in the constructor's parameter order, since each lookup is
     * by class.
     */
    override fun create(): Binding<PieActionStates> = Binding.create(
        PieActionStates::class,
        null,
        Binding.Kind.FACTORY,
        null,
        false,
        false
    ) { _ ->
        PieActionStates(
            component.get(BroadcastFactory::class, null, null),
            component.get(Settings::class, null, null),
            component.get(TorchState::class, null, null),
            component.get(WifiManager::class, null, null)
        )
    }
}
