package com.rallazo.pie.pie

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import com.rallazo.injekt.annotations.Factory
import com.rallazo.injekt.annotations.Name
import com.rallazo.pie.data.prefs.Prefs

/**
 * Each request in pie_scope gets a new helper; panelOrientation comes from the named binding in
 * pieModule.
 */
@Factory(scopeName = "pie_scope")
class PieLpHelper(
  @Name(PANEL_ORIENTATION) private val panelOrientation: Int,
  private val prefs: Prefs
) {

  fun createPieMenuParams(): WindowManager.LayoutParams = WindowManager.LayoutParams(
    WindowManager.LayoutParams.MATCH_PARENT,
    WindowManager.LayoutParams.MATCH_PARENT,
    WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
    PixelFormat.TRANSLUCENT
  )

  fun createPieTriggerParams(): WindowManager.LayoutParams {
    var width: Int
    var height: Int
    // Stays 0, meaning no gravity, when the orientation is not recognized.
    var gravity = 0

    val triggerWidth = prefs.triggerWidth.get()
    val triggerHeight = prefs.triggerHeight.get()

    // side triggers are rotated, so width and height are swapped
    when (panelOrientation) {
      // With triggerWidth 200 and triggerHeight 40, a START trigger is 40 wide and 200 high.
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
        // Any other orientation produces a zero-size trigger window.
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
      // The local variable would shadow the receiver's field, so this. is needed to set the
      // window's gravity.
      this.gravity = gravity
    }
  }
}
