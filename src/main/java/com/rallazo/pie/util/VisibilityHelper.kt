/*
 * Shows and hides a view by fading and scaling its alpha, scaleX and scaleY together over 200 ms,
 * and tracks which animation is running so that repeated calls are ignored. The visibilityHelper
 * extension creates one helper per view and caches it in the view's tag, so animation state
 * carries over between calls. It animates only when asked, when the view has been laid out and
 * when it is not in edit mode. Otherwise it sets the properties at once, and a hidden view always
 * ends up GONE.
 */
package com.rallazo.pie.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.rallazo.pie.R

class VisibilityHelper(private val view: View) {
    /**
     * Holds the running set from its onAnimationStart until its onAnimationEnd, so a later show or
     * hide can cancel it.
     */
    private var currentAnimator: Animator? = null
    private var animState = AnimState.NONE

    fun show(animate: Boolean = true) {
        // Returns early when the view is visible and not hiding, or when a show animation is
        // already running.
        if (isOrWillBeShown) {
            return
        }

        // Cancelling also runs the old set's onAnimationEnd, which resets animState and, for a
        // hide, sets the view GONE first.
        currentAnimator?.cancel()

        if (shouldAnimateVisibilityChange(animate)) {
            // A hidden view is shrunk to nothing before onAnimationStart makes it visible, so it
            // never flashes at full size.
            if (view.visibility != View.VISIBLE) {
                view.alpha = 0f
                view.scaleY = 0f
                view.scaleX = 0f
            }
            AnimatorSet().setDuration(200)
                .apply {
                    interpolator =
                        LinearOutSlowInInterpolator()
                    play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f))
                    play(ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f))
                    play(ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f))
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            view.visibility = View.VISIBLE
                            animState =
                                AnimState.SHOWING
                            currentAnimator = animation
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            animState =
                                AnimState.NONE
                            currentAnimator = null
                        }
                    })
                    start()
                }
        } else {
            view.visibility = View.VISIBLE
            view.alpha = 1f
            view.scaleY = 1f
            view.scaleX = 1f
        }
    }

    fun hide(animate: Boolean = true) {
        if (isOrWillBeHidden) {
            return
        }

        currentAnimator?.cancel()

        if (shouldAnimateVisibilityChange(animate)) {
            AnimatorSet().setDuration(200)
                .apply {
                    interpolator =
                        LinearOutSlowInInterpolator()
                    // A single target value animates from the current value, so a hide that
                    // interrupts a half-finished show shrinks from wherever it stopped.
                    play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f))
                    play(ObjectAnimator.ofFloat(view, View.SCALE_X, 0f))
                    play(ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f))
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            animState =
                                AnimState.HIDING
                            currentAnimator = animation
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            animState =
                                AnimState.NONE
                            currentAnimator = null
                            // GONE is applied only after the shrink finishes, and also when the
                            // animation is cancelled.
                            view.visibility = View.GONE
                        }
                    })
                    start()
                }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * For example, VISIBLE with NONE gives true, while VISIBLE with HIDING gives false, so show()
     * then reverses the hide.
     */
    private val isOrWillBeShown
        get() = if (view.visibility != View.VISIBLE) {
            animState == AnimState.SHOWING
        } else {
            animState != AnimState.HIDING
        }

    private val isOrWillBeHidden
        get() = if (view.visibility == View.VISIBLE) {
            animState == AnimState.HIDING
        } else {
            animState != AnimState.SHOWING
        }

    /**
     * Before the first layout, isLaidOut is false, so the change is applied without animation.
     */
    private fun shouldAnimateVisibilityChange(animate: Boolean) =
        animate && view.isLaidOut && !view.isInEditMode

    enum class AnimState { NONE, HIDING, SHOWING }

}

/**
 * Calling show(false) hides the view.
 */
inline fun VisibilityHelper.show(show: Boolean, animate: Boolean = true) {
    if (show) show(animate) else hide(animate)
}

inline fun VisibilityHelper.hide(hide: Boolean, animate: Boolean = true) {
    if (hide) hide(animate) else show(animate)
}

fun View.show(animate: Boolean) = visibilityHelper.show(animate)

inline fun View.show(show: Boolean, animate: Boolean = true) = visibilityHelper.show(show, animate)

fun View.hide(animate: Boolean = true) = visibilityHelper.hide(animate)

inline fun View.hide(hide: Boolean, animate: Boolean = true) = visibilityHelper.hide(hide, animate)

/**
 * Later calls on the same view return the cached helper, so every call shares one animState and
 * currentAnimator.
 */
val View.visibilityHelper: VisibilityHelper
    get() = (getTag(R.id.tag_visibility_helper) as? VisibilityHelper) ?: run {
        VisibilityHelper(this).also { setTag(R.id.tag_visibility_helper, it) }
    }
