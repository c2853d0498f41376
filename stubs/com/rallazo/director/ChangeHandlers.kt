// Stand-in for the maker's director library (not served): how one controller's view replaces
// another's in a container.
package com.rallazo.director

import android.view.View
import android.view.ViewGroup

abstract class ControllerChangeHandler {
    /** False keeps the view below shown when a controller is pushed over it (dialogs). */
    open val removesFromViewOnPush: Boolean = true

    /** Shows [to] (already in the container) in place of [from]; calls [onChangeEnded] when done. */
    abstract fun performChange(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        onChangeEnded: () -> Unit
    )

    abstract fun copy(): ControllerChangeHandler
}

class SimpleSwapChangeHandler(
    override val removesFromViewOnPush: Boolean = true
) : ControllerChangeHandler() {
    override fun performChange(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        onChangeEnded: () -> Unit
    ) = onChangeEnded()

    override fun copy() = SimpleSwapChangeHandler(removesFromViewOnPush)
}
