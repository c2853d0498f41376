// Stand-in for the maker's essentials library (not served): service bases, each with its own
// component ("service_scope", holding the service and its Context and WindowManager) and scopes.
package com.rallazo.essentials.data.base

import android.accessibilityservice.AccessibilityService
import android.app.Service
import android.content.Context
import android.content.Intent
import android.service.notification.NotificationListenerService
import android.service.quicksettings.TileService
import android.view.WindowManager
import com.rallazo.essentials.app.systemService
import com.rallazo.injekt.Component
import com.rallazo.injekt.InjektTrait
import com.rallazo.injekt.addInstance
import com.rallazo.injekt.component
import com.rallazo.injekt.dependencies
import com.rallazo.injekt.module
import com.rallazo.injekt.modules
import com.rallazo.injekt.scopeNames
import com.rallazo.injekt.single
import com.rallazo.scopes.ReusableScope
import com.rallazo.scopes.Scope

private fun Service.serviceComponent(): Component = component {
    scopeNames("service_scope")
    dependencies((application as InjektTrait).component)
    modules(module {
        single<Context>(override = true) { this@serviceComponent }
        systemService<WindowManager>()
    })
}.apply { addInstance(this@serviceComponent) }

abstract class EsAccessibilityService : AccessibilityService(), InjektTrait {
    override val component: Component by lazy { serviceComponent() }
    private val _scope = ReusableScope()
    val scope: Scope get() = _scope

    override fun onDestroy() {
        _scope.close()
        super.onDestroy()
    }
}

abstract class EsNotificationListenerService : NotificationListenerService(), InjektTrait {
    override val component: Component by lazy { serviceComponent() }
    private val _connectedScope = ReusableScope()
    /** Cleared when the listener disconnects. */
    val connectedScope: Scope get() = _connectedScope

    override fun onListenerDisconnected() {
        _connectedScope.clear()
        super.onListenerDisconnected()
    }

    override fun onDestroy() {
        _connectedScope.clear()
        super.onDestroy()
    }
}

abstract class EsService : Service(), InjektTrait {
    override val component: Component by lazy { serviceComponent() }
    override fun onBind(intent: Intent?) = null
}

abstract class EsTileService : TileService(), InjektTrait {
    override val component: Component by lazy { serviceComponent() }
    private val _listeningScope = ReusableScope()
    /** Cleared when the tile stops listening. */
    val listeningScope: Scope get() = _listeningScope

    override fun onStopListening() {
        _listeningScope.clear()
        super.onStopListening()
    }
}
