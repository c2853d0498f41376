/*
 * Toggles the flashlight through a started-service intent and keeps a cached torch flag in step
 * with the camera. toggleTorch starts the service with the toggle action. onStartCommand then
 * finds the flash camera, flips torchEnabled, sets the torch mode and publishes the new value. The
 * torch callback runs from onCreate until onDestroy, and updates the same flag when the mode
 * changes from outside, so the next toggle flips the real state.
 */
package com.rallazo.pie.data.service

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import com.rallazo.essentials.data.base.EsService
import com.rallazo.injekt.inject
import com.rallazo.pie.util.TorchState

/**
 * Switches the torch of the first camera that has a flash, and publishes the torch state, also
 * when another app switches it, through TorchState while it runs.
 */
class TorchService : EsService() {

    private val cameraManager by inject<CameraManager>()
    private val torchState by inject<TorchState>()

    /**
     * Starts false, so the first toggle turns the torch on unless the callback has already
     * reported it on.
     */
    private var torchEnabled = false

    private val torchCallback = object : CameraManager.TorchCallback() {
        override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
            // Events for other camera ids are ignored. flashCameraId queries the camera list again
            // on every event.
            if (cameraId == flashCameraId()) updateState(enabled)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The callback is posted to the main looper, the same thread that runs onStartCommand, so
        // torchEnabled is only touched from one thread.
        cameraManager.registerTorchCallback(torchCallback, Handler(Looper.getMainLooper()))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any other intent, including a null one, does nothing here. On a device where no camera
        // reports a flash, the toggle is also a no-op.
        if (intent?.action == ACTION_TOGGLE_TORCH) {
            flashCameraId()?.let { cameraId ->
                val enabled = !torchEnabled
                cameraManager.setTorchMode(cameraId, enabled)
                // The state is published at once rather than waiting for the callback. The
                // callback then reports the same value again, which leaves the state unchanged.
                updateState(enabled)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        cameraManager.unregisterTorchCallback(torchCallback)
        super.onDestroy()
    }

    private fun updateState(enabled: Boolean) {
        torchEnabled = enabled
        torchState.setTorchState(enabled)
    }

    /**
     * The comparison is with == true because get returns null when a camera does not report the
     * key.
     */
    private fun flashCameraId() = cameraManager.cameraIdList.firstOrNull {
        cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
    }

    companion object {
        private const val ACTION_TOGGLE_TORCH = "com.rallazo.pie.TOGGLE_TORCH"

        /**
         * Each call delivers a new start command to the service. Nothing here stops the service.
         */
        fun toggleTorch(context: Context) {
            context.startService(Intent(context, TorchService::class.java).setAction(ACTION_TOGGLE_TORCH))
        }
    }
}
