/*
 * Builds the tab-switch transition for the bottom navigation screens. The incoming view fades in
 * and grows from 95% to full scale. On a pop, the outgoing view also fades out. resetFromView puts
 * the outgoing view's alpha and scale back to 1.
 */
package com.rallazo.pie.ui.bottomnavigation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup

import com.rallazo.director.common.changehandler.AnimatorChangeHandler

class BottomNavigationChangeHandler(
    duration: Long = -1L
) : AnimatorChangeHandler(duration, true) {
    override fun getAnimator(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        toAddedToContainer: Boolean
    ): Animator = AnimatorSet().apply {
        to?.let {
            // The fade starts at 0 only when the view was just added. Otherwise it starts from the
            // view's current alpha, so an already visible view does not jump to transparent.
            play(
                ObjectAnimator.ofFloat(
                    it,
                    View.ALPHA,
                    if (toAddedToContainer) 0f else it.alpha,
                    1f
                )
            )
            play(ObjectAnimator.ofFloat(it, View.SCALE_X, 0.95f, 1f))
            play(ObjectAnimator.ofFloat(it, View.SCALE_Y, 0.95f, 1f))
        }
        from?.let {
            // On a push the outgoing view is not animated at all.
            if (!isPush) {
                play(
                    ObjectAnimator.ofFloat(it, View.ALPHA, 0f)
                )
            }
        }
    }

    override fun resetFromView(from: View) {
        from.alpha = 1f
        from.scaleX = 1f
        from.scaleY = 1f
    }

    /**
     * The copy keeps the same duration.
     */
    override fun copy() = BottomNavigationChangeHandler(duration)
}
