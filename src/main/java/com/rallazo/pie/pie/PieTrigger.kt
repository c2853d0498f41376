/*
 * Edge view that passes touches to PieMenu, gated by the controller while the menu is invisible,
 * and can briefly show itself as a hint.
 */
package com.rallazo.pie.pie

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import com.rallazo.injekt.annotations.Single

@Single(scopeName = "pie_scope")
class PieTrigger(context: Context, private val controller: PieController, private val pie: PieMenu) :
    View(context) {

    private val hintHandler = Handler()
    private val loc = IntArray(2)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While the menu is invisible, only an allowed ACTION_DOWN is forwarded; returning false
        // on the down drops the rest of that gesture for this view.
        return if (pie.state == PieMenu.State.INVISIBLE && (event.action != MotionEvent.ACTION_DOWN || !controller.isShowingAllowed(
                pie
            ))
        ) false else pie.onTouchEvent(event)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hintHandler.removeCallbacksAndMessages(null)
    }

    fun showHint() {
        hintHandler.removeCallbacksAndMessages(null)
        setBackgroundColor(Color.BLACK)
        alpha = 1f
        // Hides after 2000 ms; the removal above stops an older timer from cutting a repeated hint
        // short.
        hintHandler.postDelayed({ alpha = 0f }, 2000)
    }

    fun isInBounds(x: Int, y: Int): Boolean {
        getLocationOnScreen(loc)
        val bounds = Rect(loc[0], loc[1], loc[0] + width, loc[1] + height)
        return bounds.contains(x, y)
    }

}
