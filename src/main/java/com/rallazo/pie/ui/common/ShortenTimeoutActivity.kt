/*
 * Full-screen black activity at the lowest window brightness that shows a clock. While it is open,
 * the system screen-off timeout is set to 0, and the timeout is restored in onDestroy from the
 * value saved in prefs. The activity finishes at once without the write-settings permission, if
 * reading or writing the timeout throws, on screen off, screen on or user present broadcasts, and
 * on a double tap.
 */
package com.rallazo.pie.ui.common

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.rallazo.essentials.ui.base.EsActivity
import com.rallazo.essentials.util.BroadcastFactory
import com.rallazo.essentials.util.ext.rxMain
import com.rallazo.injekt.inject
import com.rallazo.kommon.core.content.string
import com.rallazo.pie.R
import com.rallazo.pie.data.flags.Flags.FLAG_REQUIRES_PERMISSION_WRITE_SETTINGS
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.data.settings.Settings
import com.rallazo.pie.util.permission.PermissionHelper
import com.rallazo.scopes.android.lifecycle.onDestroy
import com.rallazo.scopes.rx.disposeBy

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShortenTimeoutActivity : EsActivity() {
    override fun getLayoutRes() = R.layout.activity_shorten_timeout
    override fun getContainerId() = android.R.id.content

    private lateinit var gestureDetector: GestureDetector

    private val broadcastFactory by inject<BroadcastFactory>()
    private val permissionHelper by inject<PermissionHelper>()
    private val prefs by inject<Prefs>()
    private val settings by inject<Settings>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(0, 0)

        // Returning here leaves gestureDetector uninitialized. onTouchEvent relies on isFinishing
        // to avoid touching it.
        if (!permissionHelper.hasPermissions(FLAG_REQUIRES_PERMISSION_WRITE_SETTINGS)) {
            finish()
            return
        }

        window.statusBarColor = Color.BLACK
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        val attrs = window.attributes
        // A brightness of 0 applies only to this window, not to the system setting.
        attrs.screenBrightness = 0f
        window.attributes = attrs

        // The time-tick broadcast arrives once a minute. startWith fills in the clock at once
        // instead of waiting for the first tick.
        broadcastFactory.create(Intent.ACTION_TIME_TICK)
            .map { Unit }
            .startWith(Unit)
            .map { getTime() }
            .observeOn(rxMain)
            .subscribe {
                findViewById<TextView>(R.id.clock_text).text = it
            }
            .disposeBy(onDestroy)

        broadcastFactory.create(
            Intent.ACTION_SCREEN_OFF,
            Intent.ACTION_SCREEN_ON,
            Intent.ACTION_USER_PRESENT
        )
            .observeOn(rxMain)
            .subscribe { finish() }
            .disposeBy(onDestroy)

        gestureDetector = GestureDetector(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(event: MotionEvent): Boolean {
                    window.decorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    finish()
                    return true
                }
            }
        )

        try {
            val originalTimeout = settings.screenOffTimeout.get()

            // A timeout that is already 0 is not saved. This keeps any earlier positive value in
            // prefs from being overwritten with 0.
            if (originalTimeout > 0) {
                prefs.originalScreenTimeout.set(originalTimeout)
            }

            settings.screenOffTimeout.set(0)
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // isFinishing is true after every early finish, including the permission branch where the
        // detector was never created.
        return if (isFinishing) false else gestureDetector.onTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The saved value is restored only if it is positive. It is then reset to 0, so a later
        // destroy will not restore it a second time.
        val originalTimeout = prefs.originalScreenTimeout.get()
        if (originalTimeout > 0) {
            settings.screenOffTimeout.set(originalTimeout)
        }
        prefs.originalScreenTimeout.set(0)
    }

    override fun finish() {
        // Closes with no animation, matching the entry in onCreate.
        overridePendingTransition(0, 0)
        super.finish()
    }

    private fun getTime(): String {
        // The pattern follows the user's 24-hour preference. The current time is then formatted in
        // the default locale.
        val fmt = if (DateFormat.is24HourFormat(this)) {
            string(R.string.pie_hour_format_24)
        } else {
            string(R.string.pie_hour_format_12)
        }
        val sdf = SimpleDateFormat(fmt, Locale.getDefault())

        return sdf.format(Date())
    }

}
