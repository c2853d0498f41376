/*
 * Builds window layout parameters for the pie overlay: a full-screen, non-focusable menu window
 * and a trigger strip sized from the trigger width and height prefs. Where the trigger sits
 * depends on the panel orientation injected under the panel_orientation name, so each helper is
 * tied to one screen edge.
 */
package com.rallazo.pie.pie

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import com.rallazo.injekt.annotations.Factory
import com.rallazo.injekt.annotations.Name
import com.rallazo.pie.data.prefs.Prefs

@Factory(scopeName = "pie_scope")
class PieLpHelper(
  @Name(PANEL_ORIENTATION) private val panelOrientation: Int,
  private val prefs: Prefs
) {

  /**
   * Full-screen translucent accessibility overlay that keeps the screen on while it is shown.
   */
  fun createPieMenuParams(): WindowManager.LayoutParams = WindowManager.LayoutParams(
    WindowManager.LayoutParams.MATCH_PARENT,
    WindowManager.LayoutParams.MATCH_PARENT,
    WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
    PixelFormat.TRANSLUCENT
  )

  /**
   * Reads the prefs on each call, so a changed trigger size takes effect the next time params are
   * built.
   */
  fun createPieTriggerParams(): WindowManager.LayoutParams {
    var width: Int
    var height: Int
    var gravity = 0

    val triggerWidth = prefs.triggerWidth.get()
    val triggerHeight = prefs.triggerHeight.get()

    // side triggers are rotated, so width and height are swapped
    when (panelOrientation) {
      Gravity.START -> {
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        width = triggerHeight
        height = triggerWidth
      }
      Gravity.END -> {
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        width = triggerHeight
        height = triggerWidth
      }
      Gravity.BOTTOM -> {
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        width = triggerWidth
        height = triggerHeight
      }
      else -> {
        // Any orientation other than START, END or BOTTOM, such as TOP, gives a zero-size trigger
        // with no gravity.
        width = 0
        height = 0
      }
    }

    return WindowManager.LayoutParams(
      width,
      height,
      WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
          WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
          WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
      PixelFormat.TRANSLUCENT
    ).apply {
      // Qualified with this because the local gravity variable shadows the LayoutParams field of
      // the same name.
      this.gravity = gravity
    }
  }
}
