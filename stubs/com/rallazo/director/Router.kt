// Stand-in for the maker's director library (not served): a back stack of controllers shown in a
// container, by an activity or by a parent controller.
package com.rallazo.director

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup

class RouterTransaction(
    val controller: Controller,
    val pushChangeHandler: ControllerChangeHandler? = null,
    val popChangeHandler: ControllerChangeHandler? = null
)

class Router internal constructor(
    activity: Activity,
    internal val hostController: Controller?,
    internal val containerId: Int
) {
    /** The activity that shows this router: a new one after a configuration change. */
    var activity: Activity = activity
        private set
    internal var container: ViewGroup? = null
    private val backstack = mutableListOf<RouterTransaction>()
    private var hostAttached = false

    val backstackSize: Int get() = backstack.size
    val controllers: List<Controller> get() = backstack.map { it.controller }

    fun setRoot(transaction: RouterTransaction) {
        val old = backstack.toList()
        backstack.clear()
        backstack += transaction
        old.dropLast(1).forEach { it.controller.destroy() }
        change(old.lastOrNull(), transaction, true, destroyFrom = true)
    }

    fun pushController(transaction: RouterTransaction) {
        val from = backstack.lastOrNull()
        backstack += transaction
        change(from, transaction, true, destroyFrom = false)
    }

    fun replaceTopController(transaction: RouterTransaction) {
        val from = backstack.removeLastOrNull()
        backstack += transaction
        change(from, transaction, true, destroyFrom = true)
    }

    /** Pops the top controller; false when only the root is left. */
    fun popCurrentController(): Boolean {
        if (backstack.size < 2) return false
        val from = backstack.removeAt(backstack.size - 1)
        change(from, backstack.last(), false, destroyFrom = true)
        return true
    }

    fun handleBack(): Boolean =
        backstack.lastOrNull()?.controller?.handleBack() == true || popCurrentController()

    private fun change(
        from: RouterTransaction?,
        to: RouterTransaction,
        isPush: Boolean,
        destroyFrom: Boolean
    ) {
        val container = container ?: return
        val handler = (if (isPush) to.pushChangeHandler else from?.popChangeHandler)
            ?: SimpleSwapChangeHandler()
        val toController = to.controller
        toController.router = this
        toController.create(null)
        val toView = toController.inflate(container)
        // A controller under one that keeps the views below stays shown when that one goes.
        val removeFrom = !isPush || destroyFrom || handler.removesFromViewOnPush
        val fromView = from?.controller?.view?.takeIf { removeFrom }
        if (toView.parent == null) container.addView(toView)
        if (hostAttached) toController.attach()
        handler.performChange(container, fromView, toView, isPush) {
            from?.controller?.let { fromController ->
                if (destroyFrom) fromController.destroy()
                else if (removeFrom) {
                    fromController.detach()
                    fromView?.let { container.removeView(it) }
                }
            }
        }
    }

    internal fun hostAttached() {
        hostAttached = true
        visibleControllers().forEach { it.attach() }
    }

    internal fun hostDetached() {
        hostAttached = false
        backstack.forEach { it.controller.detach() }
    }

    internal fun destroy() {
        backstack.reversed().forEach { it.controller.destroy() }
        backstack.clear()
    }

    /** The activity goes for a configuration change: the controllers stay, their views go. */
    internal fun destroyViews() {
        hostDetached()
        backstack.forEach { it.controller.destroyView() }
        container = null
    }

    /** Shows the controllers that were shown, in [container] of [activity]. */
    internal fun rebind(activity: Activity, container: ViewGroup) {
        this.activity = activity
        this.container = container
        backstack.forEachIndexed { i, transaction ->
            // shown if each controller above it was pushed keeping the views below (dialogs)
            if (backstack.drop(i + 1).all { it.pushChangeHandler?.removesFromViewOnPush == false }) {
                transaction.controller.create(null)
                container.addView(transaction.controller.inflate(container))
            }
        }
    }

    /** The top controller and those below it that are still shown. */
    private fun visibleControllers() =
        backstack.map { it.controller }.filter { it.view?.parent != null }

    internal fun saveState(): Bundle = Bundle().apply {
        putParcelableArrayList(KEY_BACKSTACK, ArrayList(backstack.map { it.controller.saveState() }))
    }

    /** Rebuilds the back stack and shows the controllers that were shown. */
    internal fun restoreState(state: Bundle) {
        val controllers = state.getParcelableArrayList<Bundle>(KEY_BACKSTACK).orEmpty()
            .map { Controller.restore(it) }
        backstack.clear()
        controllers.forEach { backstack += RouterTransaction(it) }
        controllers.forEach { it.router = this }
        container?.let { rebind(activity, it) }
    }

    private companion object {
        const val KEY_BACKSTACK = "director.backstack"
    }
}

val Router.hasRootController: Boolean get() = backstackSize > 0

/**
 * The router of an activity's container: the [retained] one of the activity before a configuration
 * change, with its controllers, or one with the saved state when the activity is recreated.
 */
fun Activity.attachRouter(container: ViewGroup, savedInstanceState: Bundle?, retained: Router? = null): Router =
    retained?.also { it.rebind(this, container) } ?: Router(this, null, container.id).also { router ->
        router.container = container
        savedInstanceState?.getBundle(KEY_ROUTER)?.let { router.restoreState(it) }
    }

fun Router.onActivityStarted() = hostAttached()
fun Router.onActivityStopped() = hostDetached()
fun Router.onActivityDestroyed() = if (activity.isChangingConfigurations) destroyViews() else destroy()
fun Router.saveInstanceState(outState: Bundle) {
    outState.putBundle(KEY_ROUTER, saveState())
}

private const val KEY_ROUTER = "director.router"
