/*
 * Tracks a long-press state with a Handler timer. postponeLongPress restarts a timer of delay
 * milliseconds that sets the state to true. setLongPress clears any pending timer and notifies the
 * callback only when the state changes. maybeCancelLongPress drops the state when the helper is
 * disabled or the callback disallows long presses.
 */
package com.rallazo.pie.util

import android.os.Handler

/**
 * Helper for detecting and managing long presses
 */
class LongPressHelper(private val callback: Callback) {

  var delay = 0L

  private var handler = Handler()

  private var _isLongPress = false
  val isLongPress get() = _isLongPress

  var enabled: Boolean = true
    set(value) {
      field = value
      maybeCancelLongPress()
    }

  fun setLongPress(longPress: Boolean) {
    // The pending timer is cleared even when the state is unchanged, so an explicit call always
    // overrides a scheduled one.
    handler.removeCallbacksAndMessages(null)
    if (_isLongPress == longPress) return
    _isLongPress = longPress
    callback.onLongPressChanged(longPress)
  }

  fun postponeLongPress() {
    if (!enabled) return
    if (!_isLongPress) {
      handler.removeCallbacksAndMessages(null)
      handler.postDelayed({
        setLongPress(true)
      }, delay)
    }
  }

  fun maybeCancelLongPress() {
    if (!enabled || !callback.canLongPress) {
      handler.removeCallbacksAndMessages(null)
      setLongPress(false)
    }
  }

  interface Callback {
    val canLongPress: Boolean

    fun onLongPressChanged(longPress: Boolean)
  }

}
