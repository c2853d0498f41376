// Stand-in for the maker's essentials library (not served): the change handlers a key is pushed
// and popped with.
package com.rallazo.essentials.ui.traveler

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.rallazo.director.ControllerChangeHandler
import com.rallazo.director.SimpleSwapChangeHandler
import com.rallazo.director.common.changehandler.AnimatorChangeHandler

class NavOptions {
    var pushHandler: ControllerChangeHandler? = null
        private set
    var popHandler: ControllerChangeHandler? = null
        private set

    fun push(handler: ControllerChangeHandler) = apply { pushHandler = handler }
    fun pop(handler: ControllerChangeHandler) = apply { popHandler = handler }
}

/** Slides the new screen in from the right and back out on pop. */
fun NavOptions.horizontal() = push(HorizontalChangeHandler()).pop(HorizontalChangeHandler())

/** Keeps the screen below shown, for dialogs. */
fun NavOptions.dialog() =
    push(SimpleSwapChangeHandler(removesFromViewOnPush = false)).pop(SimpleSwapChangeHandler(false))

private class HorizontalChangeHandler(duration: Long = 250L) : AnimatorChangeHandler(duration, true) {
    override fun getAnimator(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        toAddedToContainer: Boolean
    ): Animator = AnimatorSet().apply {
        val width = container.width.toFloat()
        if (isPush) {
            to?.let { play(ObjectAnimator.ofFloat(it, View.TRANSLATION_X, width, 0f)) }
            from?.let { play(ObjectAnimator.ofFloat(it, View.TRANSLATION_X, -width)) }
        } else {
            to?.let { play(ObjectAnimator.ofFloat(it, View.TRANSLATION_X, -width, 0f)) }
            from?.let { play(ObjectAnimator.ofFloat(it, View.TRANSLATION_X, width)) }
        }
    }

    override fun resetFromView(from: View) {
        from.translationX = 0f
    }

    override fun copy() = HorizontalChangeHandler(duration)
}
