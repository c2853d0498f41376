/*
 * ViewPager whose swipe paging can be turned off. When swipingAllowed is false, both touch hooks
 * return false, so the pager neither intercepts nor consumes touches and other views receive them.
 */
package com.rallazo.pie.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ToggleableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    var swipingAllowed = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (swipingAllowed) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (swipingAllowed) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }
}
