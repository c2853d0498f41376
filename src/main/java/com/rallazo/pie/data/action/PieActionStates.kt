/*
 * Turns a string action key into an Observable of "#on#" or "#off#" text for the Bluetooth, torch,
 * Wi-Fi or auto-rotation state. Any other key gets a single "#none#". Bluetooth and Wi-Fi first
 * emit the state read when observeState runs, then one value per matching system broadcast. Torch
 * and auto-rotation reuse streams that are already observable and only map their values to the
 * same two strings.
 */
package com.rallazo.pie.data.action

import android.bluetooth.BluetoothAdapter
import android.net.wifi.WifiManager

import com.rallazo.essentials.util.BroadcastFactory
import com.rallazo.injekt.annotations.Factory
import com.rallazo.ksettings.rx.observable
import com.rallazo.pie.data.settings.Settings
import com.rallazo.pie.util.TorchState
import com.rallazo.rxjavaktx.observableOf

import io.reactivex.Observable

@Factory
class PieActionStates(
    private val broadcastFactory: BroadcastFactory,
    private val settings: Settings,
    private val torchState: TorchState,
    private val wifiManager: WifiManager
) {

    /**
     * Keys must match exactly, including the '#' marks. An unknown key completes after its one
     * "#none#" value.
     */
    fun observeState(key: String): Observable<String> = when (key) {
        "#bluetooth#" -> createBluetoothObservable()
        "#torch#" -> createTorchObservable()
        "#wifi#" -> createWifiObservable()
        "#auto_rotation#" -> createAutoRotationObservable()
        else -> observableOf("#none#")
    }

    private fun createAutoRotationObservable() = settings.autoRotation.observable
        .onOffStateFromInt()

    private fun createBluetoothObservable(): Observable<String> {
        // With no default adapter, Bluetooth counts as off. The state is read when the observable
        // is built, not on each subscription.
        val initial = BluetoothAdapter.getDefaultAdapter()?.state ?: BluetoothAdapter.STATE_OFF
        // startWith comes before the boolean map, so the initial int is mapped the same way as
        // broadcast values. STATE_TURNING_ON counts as on, and STATE_TURNING_OFF counts as off.
        return broadcastFactory.create(BluetoothAdapter.ACTION_STATE_CHANGED)
            .map { it.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF) }
            .startWith(initial)
            .map { it == BluetoothAdapter.STATE_ON || it == BluetoothAdapter.STATE_TURNING_ON }
            .onOffStateFromBoolean()
    }

    private fun createTorchObservable() = torchState.torchState
        .onOffStateFromBoolean()

    private fun createWifiObservable(): Observable<String> {
        val initial = wifiManager.isWifiEnabled
        return broadcastFactory.create(WifiManager.WIFI_STATE_CHANGED_ACTION)
            .map {
                // A broadcast without the extra counts as disabled. WIFI_STATE_ENABLING gives
                // "#off#" until ENABLED arrives.
                it.getIntExtra(
                    WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_DISABLED
                ) == WifiManager.WIFI_STATE_ENABLED
            }
            .startWith(initial)
            .onOffStateFromBoolean()
    }

    private fun Observable<Boolean>.onOffStateFromBoolean() = map { if (it) "#on#" else "#off#" }

    /**
     * Only 1 maps to "#on#"; for example, 0 or 2 both give "#off#".
     */
    private fun Observable<Int>.onOffStateFromInt() = map { if (it == 1) "#on#" else "#off#" }

}
