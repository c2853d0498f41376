// Stand-in for the maker's essentials library (not served): the activity base. It shows a
// director router in its container, carries out the commands of its traveler router there, starts
// at its start key, and hands activity results back as navigation results.
package com.rallazo.essentials.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.rallazo.director.attachRouter
import com.rallazo.director.hasRootController
import com.rallazo.director.onActivityDestroyed
import com.rallazo.director.onActivityStarted
import com.rallazo.director.onActivityStopped
import com.rallazo.director.saveInstanceState
import com.rallazo.director.traveler.ControllerNavigator
import com.rallazo.essentials.ui.common.ActivityResult
import com.rallazo.essentials.ui.common.pendingResultCodes
import com.rallazo.essentials.util.ext.sendResult
import com.rallazo.essentials.util.ext.unsafeLazy
import com.rallazo.injekt.Component
import com.rallazo.injekt.InjektTrait
import com.rallazo.injekt.component
import com.rallazo.injekt.dependencies
import com.rallazo.injekt.module
import com.rallazo.injekt.modules
import com.rallazo.injekt.scopeNames
import com.rallazo.injekt.single
import com.rallazo.traveler.Router
import com.rallazo.traveler.setRoot
import com.rallazo.director.Router as DirectorRouter

abstract class EsActivity : AppCompatActivity(), InjektTrait {

    override val component: Component by unsafeLazy {
        component {
            scopeNames("activity_scope")
            dependencies((application as InjektTrait).component)
            modules(module {
                single<Context>(override = true) { this@EsActivity }
                single { travelerRouter }
            })
        }
    }

    /** The routers of the activity before a configuration change, kept with their controllers. */
    private class Retained(val router: DirectorRouter, val travelerRouter: Router)

    private val retained get() = lastCustomNonConfigurationInstance as? Retained

    val travelerRouter by unsafeLazy { retained?.travelerRouter ?: Router() }

    lateinit var router: DirectorRouter
        private set

    /** The key shown first; none leaves the container to the activity's own layout. */
    open val startKey: Any? get() = null

    open fun getLayoutRes(): Int = 0

    open fun getContainerId(): Int = CONTAINER_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getLayoutRes() != 0) setContentView(getLayoutRes())
        else setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        router = attachRouter(findViewById<ViewGroup>(getContainerId()), savedInstanceState, retained?.router)
        travelerRouter.setNavigator(ControllerNavigator(router))
        val startKey = startKey
        if (!router.hasRootController && startKey != null) travelerRouter.setRoot(startKey)
    }

    override fun onStart() {
        super.onStart()
        router.onActivityStarted()
    }

    override fun onStop() {
        router.onActivityStopped()
        super.onStop()
    }

    override fun onDestroy() {
        travelerRouter.removeNavigator()
        router.onActivityDestroyed()
        super.onDestroy()
    }

    override fun onRetainCustomNonConfigurationInstance(): Any = Retained(router, travelerRouter)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        router.saveInstanceState(outState)
    }

    override fun onBackPressed() {
        if (!router.handleBack()) super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pendingResultCodes.remove(requestCode)?.let {
            travelerRouter.sendResult(it, ActivityResult(requestCode, resultCode, data))
        }
    }

    private companion object {
        val CONTAINER_ID = View.generateViewId()
    }
}
