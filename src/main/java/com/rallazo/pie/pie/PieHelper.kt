/*
 * Turns the user's pie settings into haptic and click-sound feedback and converts touch
 * coordinates into angles around the pie's center. Both feedback methods first settle ON, OFF or
 * USE_SYSTEM against the system setting, then check that the given event type is enabled. The
 * angle methods use the panel orientation injected into the pie scope, so results depend on which
 * edge the pie is shown from.
 */
package com.rallazo.pie.pie

import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import com.rallazo.injekt.annotations.Name
import com.rallazo.injekt.annotations.Single
import com.rallazo.pie.data.prefs.PieClickSound
import com.rallazo.pie.data.prefs.PieClickSoundType
import com.rallazo.pie.data.prefs.PieHapticFeedback
import com.rallazo.pie.data.prefs.PieHapticFeedbackType
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.data.settings.Settings
import kotlin.math.PI
import kotlin.math.atan2

@Single(scopeName = "pie_scope")
class PieHelper(
    @Name(PANEL_ORIENTATION) private val panelOrientation: Int,
    private val pie: PieMenu,
    private val prefs: Prefs,
    private val settings: Settings,
    private val vibrator: Vibrator
) {

    fun vibrate(type: PieHapticFeedbackType) {
        val useFeedback = when (prefs.pieHapticFeedback.get()) {
            PieHapticFeedback.ON -> true
            PieHapticFeedback.OFF -> false
            // USE_SYSTEM follows the system setting, treating only the value 1 as enabled.
            PieHapticFeedback.USE_SYSTEM -> settings.hapticFeedback.get() == 1
        }
        if (useFeedback && prefs.pieHapticFeedbackTypes.get().contains(type)) {
            val time = prefs.pieHapticFeedbackTime.get().toLong()
            // A time of zero or less turns vibration off even when feedback is enabled.
            if (time > 0L) {
                try {
                    // Strength is scaled by 2.55 and truncated, so 100 gives amplitude 255 and 50
                    // gives 127; vibrator errors are swallowed so feedback never breaks the
                    // gesture.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(
                            VibrationEffect.createOneShot(
                                time,
                                (prefs.pieHapticFeedbackStrength.get() * 2.55).toInt()
                            )
                        )
                    } else {
                        vibrator.vibrate(time)
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }

    fun playClickSound(type: PieClickSoundType) {
        val playSound = when (prefs.pieClickSound.get()) {
            PieClickSound.ON -> true
            PieClickSound.OFF -> false
            PieClickSound.USE_SYSTEM -> settings.soundEffects.get() == 1
        }
        if (playSound && prefs.pieClickSoundTypes.get().contains(type)) {
            try {
                // The click is played through the pie view itself, and any exception is ignored.
                pie.playSoundEffect(AudioManager.FX_KEY_CLICK)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Returns radians measured from straight up from the center, growing toward the left; with
     * center (100,100), a touch at (0,100) gives π/2, and START adds 90°, END subtracts 90°.
     */
    fun getPolar(x: Float, y: Float): Float {
        val fingerDy = pie.center.y - y
        val fingerDx = pie.center.x - x
        val rotationDegrees: Float = when (panelOrientation) {
            Gravity.START -> 90f
            Gravity.END -> -90f
            else -> 0f
        }
        return (atan2(
            fingerDx,
            fingerDy
        ) * 180f / PI.toFloat() + rotationDegrees) * PI.toFloat() / 180f
    }

    /**
     * Gives 180 for START, 90 for BOTTOM and 0 for any other orientation.
     */
    fun getDegree(): Int {
        return when (panelOrientation) {
            Gravity.START -> 180
            Gravity.BOTTOM -> 90
            else -> 0
        }
    }

    /**
     * Maps radians to degrees as 270 minus the angle in degrees, so π/2 gives 180; the math runs
     * in Double because PI is a Double.
     */
    fun getDegrees(angle: Float): Float {
        return (270 - 180 * angle / PI).toFloat()
    }

}
