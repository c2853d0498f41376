// Stand-in for the maker's director library (not served): a change run by an Animator.
package com.rallazo.director.common.changehandler

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.rallazo.director.ControllerChangeHandler

abstract class AnimatorChangeHandler(
    val duration: Long,
    override val removesFromViewOnPush: Boolean
) : ControllerChangeHandler() {

    abstract fun getAnimator(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        toAddedToContainer: Boolean
    ): Animator

    /** Puts a view that was animated out back as it was, for its next showing. */
    abstract fun resetFromView(from: View)

    override fun performChange(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        onChangeEnded: () -> Unit
    ) {
        val animator = getAnimator(container, from, to, isPush, true)
        if (duration >= 0) animator.duration = duration
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onChangeEnded()
                from?.let { resetFromView(it) }
            }
        })
        animator.start()
    }
}
