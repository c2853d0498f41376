// Stand-in for the maker's essentials library (not served): the application base. It builds the
// application component from its own bindings and modules(), calls onInitialize() and then starts
// the app services of the map "appServices".
package com.rallazo.essentials.app

import android.app.ActivityManager
import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.projection.MediaProjectionManager
import android.net.wifi.WifiManager
import android.os.Vibrator
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.rallazo.essentials.apps.AppStore
import com.rallazo.essentials.hidenavbar.NavBarPrefs
import com.rallazo.essentials.hidenavbar.OverscanHelper
import com.rallazo.essentials.shell.Shell
import com.rallazo.essentials.util.BroadcastFactory
import com.rallazo.injekt.Component
import com.rallazo.injekt.InjektTrait
import com.rallazo.injekt.Module
import com.rallazo.injekt.android.context
import com.rallazo.injekt.component
import com.rallazo.injekt.module
import com.rallazo.injekt.modules
import com.rallazo.injekt.scopeNames
import com.rallazo.injekt.single
import com.rallazo.kprefs.KPrefs
import com.rallazo.ksettings.KSettings
import kotlin.reflect.KClass

abstract class EsApp : Application(), InjektTrait {

    private lateinit var _component: Component
    override val component: Component get() = _component

    override fun onCreate() {
        super.onCreate()
        val appModules = modules()
        _component = component {
            scopeNames("application_scope")
            modules(esAppModule(this@EsApp))
            modules(*appModules.toTypedArray())
        }
        onInitialize()
        component.getMap<KClass<out AppService>, AppService>("appServices")
            .filterKeys { shouldStartAppService(it) }
            .values
            .forEach { it().start() }
    }

    open fun modules(): List<Module> = emptyList()

    open fun onInitialize() {
    }

    open fun shouldStartAppService(type: KClass<out AppService>): Boolean = true
}

private fun esAppModule(app: Application) = module {
    single<Context> { app }
    single { app }
    single<PackageManager> { app.packageManager }
    single<SharedPreferences> { context().getSharedPreferences(context().packageName + "_preferences", Context.MODE_PRIVATE) }
    single { KPrefs(get()) }
    single { KSettings(context()) }
    single { BroadcastFactory(context()) }
    single { AppStore(context().packageManager) }
    single { Shell() }
    single { NavBarPrefs(KPrefs(get("navBarSharedPrefs"))) }
    single { OverscanHelper(context()) }
    systemService<ActivityManager>()
    systemService<AudioManager>()
    systemService<CameraManager>()
    systemService<ClipboardManager>()
    systemService<InputMethodManager>()
    systemService<KeyguardManager>()
    systemService<MediaProjectionManager>()
    systemService<NotificationManager>()
    systemService<SearchManager>()
    systemService<Vibrator>()
    systemService<WifiManager>()
    systemService<WindowManager>()
}

/** Binds a system service of the definition's Context, so a service's component gets its own. */
internal inline fun <reified T : Any> Module.systemService() {
    single(override = true) { ContextCompat.getSystemService(context(), T::class.java)!! }
}
