// Stand-in for the maker's essentials library (not served): the controller base, with its own
// component ("controller_scope", holding its key and the traveler router), a ViewModelStore, and
// its view as the LayoutContainer of synthetic views.
package com.rallazo.essentials.ui.base

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.rallazo.director.Controller
import com.rallazo.essentials.ui.traveler.key.TRAVELER_KEY
import com.rallazo.essentials.util.ContextAware
import com.rallazo.essentials.util.ext.unsafeLazy
import com.rallazo.injekt.Component
import com.rallazo.injekt.InjektTrait
import com.rallazo.injekt.addInstance
import com.rallazo.injekt.component
import com.rallazo.injekt.dependencies
import com.rallazo.injekt.module
import com.rallazo.injekt.modules
import com.rallazo.injekt.scopeNames
import com.rallazo.injekt.single
import com.rallazo.traveler.Router
import kotlinx.android.extensions.LayoutContainer

abstract class EsController : Controller(), InjektTrait, ViewModelStoreOwner, LayoutContainer,
    ContextAware {

    override val component: Component by unsafeLazy {
        component {
            scopeNames("controller_scope")
            dependencies(((parentController ?: activity) as InjektTrait).component)
            modules(module { single { travelerRouter } })
        }.apply { args.getParcelable<Parcelable>(TRAVELER_KEY)?.let { addInstance(it) } }
    }

    /** The router of the activity: screens open over the whole activity. */
    val travelerRouter: Router get() = (activity as EsActivity).travelerRouter

    open val layoutRes: Int = 0

    override val providedContext: Context get() = activity

    private var _containerView: View? = null
    override val containerView: View? get() = _containerView

    private val viewModelStore = ViewModelStore()
    override fun getViewModelStore() = viewModelStore

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = onInflateView(inflater, container, savedViewState)

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        _containerView = view
        onBindView(view, savedViewState)
    }

    open fun onInflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(layoutRes, container, false)

    open fun onBindView(view: View, savedViewState: Bundle?) {}

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        _containerView = null
        // the synthetic views' cache (made by the Kotlin plugin) holds the old view's children
        javaClass.getMethod("_\$_clearFindViewByIdCache").invoke(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelStore.clear()
    }
}
