/*
 * Sets up the application and decides, once per process, which dependency modules to load and
 * which app services to start. The main-process flag is computed lazily a single time and shared
 * by the module list and the service filter. Initialization registers Firebase and the Glide
 * loader that turns a PieIconRequest into a Bitmap. It then hands the injected default
 * SharedPreferences to EpoxyPrefs.
 */
package com.rallazo.pie.app

import android.content.SharedPreferences
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.google.firebase.FirebaseApp
import com.rallazo.epoxyprefs.EpoxyPrefsPlugins
import com.rallazo.essentials.app.AppService
import com.rallazo.essentials.app.EsApp
import com.rallazo.essentials.apps.glide.esAppsGlideModule
import com.rallazo.essentials.util.ext.unsafeLazy
import com.rallazo.injekt.Module
import com.rallazo.injekt.inject
import com.rallazo.pie.data.action.pieActionModule
import com.rallazo.pie.navbar.NavBarController
import com.rallazo.pie.navbar.navBarModule
import com.rallazo.pie.util.PieIconModelLoaderFactory
import com.rallazo.pie.util.PieIconRequest
import com.rallazo.pie.util.ext.isMainProcess

import kotlin.reflect.KClass

class App : EsApp() {

  private val pieIconFactory by inject<PieIconModelLoaderFactory>()

  /**
   * Lazy, so the process check runs once, at its first use in modules() or shouldStartAppService.
   */
  private val isMainProcess by unsafeLazy { isMainProcess() }

  override fun modules(): List<Module> = listOf(
    navBarModule(isMainProcess),
    esAppsGlideModule,
    appModule(isMainProcess),
    pieActionModule
  )

  override fun onInitialize() {
    FirebaseApp.initializeApp(this)
    // Appended before super.onInitialize(), so the icon loader is already in Glide's registry when
    // the base setup runs.
    Glide.get(this).registry.append(
      PieIconRequest::class.java, Bitmap::class.java, pieIconFactory
    )
    super.onInitialize()
  }

  override fun onCreate() {
    super.onCreate()
    // Runs after super.onCreate(), which must have set up component before the SharedPreferences
    // binding can be resolved.
    EpoxyPrefsPlugins.setDefaultSharedPreferences(component.get<SharedPreferences>())
  }

  /**
   * NavBarController starts only outside the main process; every other service type starts in all
   * processes.
   */
  override fun shouldStartAppService(type: KClass<out AppService>): Boolean =
    type != NavBarController::class || !isMainProcess
}
