/*
 * Image view that shows the icon for a pie action's current state and keeps it live while
 * attached. The action setter and the attach and detach hooks all go through updateState. It drops
 * the old subscription and subscribes again only when an action is set and the view is attached.
 */
package com.rallazo.pie.ui.common

import android.content.Context
import android.util.AttributeSet
import com.rallazo.essentials.util.ext.rxMain
import com.rallazo.pie.app.App
import com.rallazo.pie.data.action.PieAction
import com.rallazo.pie.data.action.PieActionStates
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.scopes.ReusableScope
import com.rallazo.scopes.rx.disposeBy

open class PieActionImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PieIconImageView(context, attrs, defStyleAttr) {

    var action: PieAction? = null
        set(value) {
            // Skipping equal values avoids tearing down and recreating the subscription.
            if (field == value) return
            field = value
            updateState()
        }

    private val pieActionStates: PieActionStates =
        (context.applicationContext as App).component.get()

    private var attached = false
    private val scope = ReusableScope()

    override fun attached() {
        super.attached()
        attached = true
        updateState()
    }

    override fun detached() {
        super.detached()
        attached = false
        updateState()
    }

    private fun updateState() {
        scope.clear()
        val action = action ?: return
        if (!attached) return
        // A state missing from action.states maps to an error icon; icon is assigned on the main
        // thread.
        pieActionStates.observeState(action.key)
            .map { state -> action.states[state] ?: PieIcon(PieIcon.TYPE_ERROR, "") }
            .observeOn(rxMain)
            .subscribe { icon = it }
            .disposeBy(scope)
    }

}
