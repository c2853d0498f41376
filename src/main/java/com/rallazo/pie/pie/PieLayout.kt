/*
 * Wraps the scope's PieMenu in a full-size FrameLayout and routes all touch handling to the menu.
 */
package com.rallazo.pie.pie

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import com.rallazo.injekt.annotations.Single

@Single(scopeName = "pie_scope")
class PieLayout(context: Context, private val pie: PieMenu) : FrameLayout(context) {

    init {
        addView(pie, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Both intercept and touch events go to the pie, so the pie alone decides whether the gesture
     * is consumed.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        pie.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        pie.onTouchEvent(event)

}
