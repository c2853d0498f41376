// Stand-in for the maker's director library (not served), a controller framework written from its
// callers: controllers with their own views and child routers, kept in the back stacks of routers
// that live in an activity's container. A controller keeps its view until it is destroyed, or until
// its activity goes for a configuration change, when the controller itself stays and makes its view
// anew in the new activity; its state (args, view hierarchy, child routers) is saved with the
// activity and restored with it.
package com.rallazo.director

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.rallazo.scopes.ReusableScope

abstract class Controller {

    var args: Bundle = Bundle()
        internal set

    var router: Router? = null
        internal set

    val parentController: Controller? get() = router?.hostController

    val activity: Activity
        get() = router?.activity ?: throw IllegalStateException("$this is not in a router")

    var view: View? = null
        private set

    var isAttached = false
        private set

    var isDestroyed = false
        private set

    internal val destroyScope = ReusableScope()
    private var created = false
    private var savedViewState: Bundle? = null
    private val childRouters = mutableListOf<Router>()
    private val savedChildRouters = mutableMapOf<Int, Bundle>()

    open fun onCreate(savedInstanceState: Bundle?) {}

    protected abstract fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View

    /** Called once the new view is this controller's view, before its saved state is restored. */
    protected open fun onViewCreated(view: View, savedViewState: Bundle?) {}

    open fun onAttach(view: View) {}
    open fun onDetach(view: View) {}
    open fun onDestroyView(view: View) {}
    open fun onDestroy() {}
    open fun onSaveViewState(view: View, outState: Bundle) {}
    open fun onRestoreViewState(view: View, savedViewState: Bundle) {}

    /** Back goes to the child routers first, the last one added first. */
    open fun handleBack(): Boolean = childRouters.reversed().any { it.handleBack() }

    /** The router of the container [containerId] in this controller's view, made on first use. */
    fun getChildRouter(@IdRes containerId: Int): Router =
        childRouters.firstOrNull { it.containerId == containerId }
            ?: Router(activity, this, containerId).also { router ->
                childRouters += router
                router.container = view!!.findViewById(containerId)
                savedChildRouters.remove(containerId)?.let { router.restoreState(it) }
                if (isAttached) router.hostAttached()
            }

    internal fun create(savedInstanceState: Bundle?) {
        if (created) return
        created = true
        onCreate(savedInstanceState)
    }

    internal fun inflate(container: ViewGroup): View = view ?: run {
        val state = savedViewState
        val newView = onCreateView(LayoutInflater.from(container.context), container, state)
        view = newView
        onViewCreated(newView, state)
        if (state != null) {
            state.getSparseParcelableArray<Parcelable>(KEY_HIERARCHY)?.let { newView.restoreHierarchyState(it) }
            onRestoreViewState(newView, state)
            savedViewState = null
        }
        // child routers kept through a configuration change show in the new view
        childRouters.filter { it.container == null }.forEach { router ->
            newView.findViewById<ViewGroup>(router.containerId)?.let { router.rebind(activity, it) }
        }
        newView
    }

    internal fun attach() {
        val view = view ?: return
        if (isAttached || isDestroyed) return
        isAttached = true
        onAttach(view)
        childRouters.forEach { it.hostAttached() }
    }

    internal fun detach() {
        val view = view ?: return
        if (!isAttached) return
        childRouters.forEach { it.hostDetached() }
        isAttached = false
        onDetach(view)
    }

    internal fun destroy() {
        if (isDestroyed) return
        detach()
        childRouters.forEach { it.destroy() }
        view?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            onDestroyView(it)
        }
        view = null
        isDestroyed = true
        onDestroy()
        destroyScope.close()
    }

    /** Drops the view for the new activity of a configuration change; its state comes back with the next one. */
    internal fun destroyView() {
        val view = view ?: return
        detach()
        childRouters.forEach { it.destroyViews() }
        savedViewState = saveViewState(view)
        (view.parent as? ViewGroup)?.removeView(view)
        onDestroyView(view)
        this.view = null
    }

    private fun saveViewState(view: View) = Bundle().apply {
        putSparseParcelableArray(KEY_HIERARCHY, SparseArray<Parcelable>().also { view.saveHierarchyState(it) })
        onSaveViewState(view, this)
    }

    internal fun saveState(): Bundle = Bundle().apply {
        putString(KEY_CLASS, this@Controller.javaClass.name)
        putBundle(KEY_ARGS, args)
        (view?.let { saveViewState(it) } ?: savedViewState)?.let { putBundle(KEY_VIEW_STATE, it) }
        putBundle(KEY_CHILD_ROUTERS, Bundle().apply {
            childRouters.forEach { putBundle(it.containerId.toString(), it.saveState()) }
        })
    }

    internal companion object {
        private const val KEY_CLASS = "director.class"
        private const val KEY_ARGS = "director.args"
        private const val KEY_VIEW_STATE = "director.view_state"
        private const val KEY_HIERARCHY = "director.hierarchy"
        private const val KEY_CHILD_ROUTERS = "director.child_routers"

        /** A controller of the saved class (made by its no-argument constructor), with its state. */
        fun restore(state: Bundle): Controller {
            val controller = Class.forName(state.getString(KEY_CLASS)!!)
                .getDeclaredConstructor().newInstance() as Controller
            controller.args = state.getBundle(KEY_ARGS)!!
            controller.savedViewState = state.getBundle(KEY_VIEW_STATE)
            state.getBundle(KEY_CHILD_ROUTERS)?.let { routers ->
                routers.keySet().forEach { controller.savedChildRouters[it.toInt()] = routers.getBundle(it)!! }
            }
            return controller
        }
    }
}
