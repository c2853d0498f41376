/*
 * Tests XposedInit's package hook: which methods it hooks for which loaded package, that classes
 * it cannot find are logged under the Xposed tag instead of thrown, and that the manifest metadata
 * and the xposed_init asset point the framework to it. Hooks are read from the static
 * XposedBridge.hooks list, which is cleared before each test.
 */
package com.rallazo.pie.xposed

import android.app.Application
import android.content.pm.PackageManager
import com.rallazo.pie.util.XposedUtil
import de.robv.android.xposed.IXposedHookLoadPackage
import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.callbacks.XC_LoadPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * These tests run with a plain Application instead of the app's own application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XposedInitTest {

    /** Has the app's classes and, from Robolectric's android-all, the framework's. */
    private val loader = javaClass.classLoader!!

    /**
     * Its parent is the bootstrap loader, so it finds neither the app's classes nor the
     * framework's.
     */
    private val emptyLoader = object : ClassLoader(null) {}

    /**
     * Each call uses a new XposedInit and a param carrying only the package name and the loader.
     */
    private fun load(packageName: String?, classLoader: ClassLoader) =
        XposedInit().handleLoadPackage(XC_LoadPackage.LoadPackageParam().also {
            it.packageName = packageName
            it.classLoader = classLoader
        })

    /**
     * Each hook is described as the declaring class name plus the method name.
     */
    private fun hooked() = XposedBridge.hooks.map { "${it.method.declaringClass.name}.${it.method.name}" }

    private fun xposedLog() = ShadowLog.getLogsForTag("Xposed").joinToString("\n") { it.msg }

    @Before
    fun clearHooks() {
        // The hook list is static, so it is cleared to keep hooks from one test out of the next.
        XposedBridge.hooks.clear()
    }

    @Test
    fun ownPackageMakesIsXposedRunningReturnTrue() {
        load("com.rallazo.pie", loader)

        // The app's own package gets exactly one hook, on isXposedRunning, and running it sets the
        // result to true.
        assertEquals(listOf(XposedUtil::class.java.name + ".isXposedRunning"), hooked())
        val param = XC_MethodHook.MethodHookParam()
        XposedBridge.hooks.single().run(param)
        assertEquals(true, param.result)
    }

    @Test
    fun otherOrNoPackageGetsNoHooks() {
        load("com.example.other", loader)
        load(null, loader)

        // Another package name or a null one adds no hooks.
        assertEquals(emptyList<String>(), hooked())
    }

    @Test
    fun frameworkGetsStatusBarPanelHooks() {
        // The "android" package gets hooks on the two panel expand methods of
        // StatusBarManagerService.
        load("android", loader)

        val service = "com.android.server.statusbar.StatusBarManagerService"
        assertEquals(listOf("$service.expandNotificationsPanel", "$service.expandSettingsPanel"),
            hooked())
    }

    @Test
    fun classesNotFoundAreCaughtAndLogged() {
        // RunningHooks catches its own failure; StatusBarPanelHooks' failure reaches XposedInit's.
        load("com.rallazo.pie", emptyLoader)
        load("android", emptyLoader)

        // Both loads fail to find their class, so no hooks are added and both
        // ClassNotFoundExceptions appear in the log.
        assertEquals(emptyList<String>(), hooked())
        assertTrue(xposedLog().contains(
            "ClassNotFoundException: com.rallazo.pie.util.XposedUtil"))
        assertTrue(xposedLog().contains(
            "ClassNotFoundException: com.android.server.statusbar.StatusBarManagerService"))
    }

    @Test
    fun xposedFindsTheModule() {
        val app = RuntimeEnvironment.getApplication()
        val metaData = app.packageManager
            .getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData

        // The manifest metadata marks the app as an Xposed module.
        assertEquals(true, metaData.getBoolean("xposedmodule"))
        val init = app.assets.open("xposed_init").bufferedReader().readText().trim()
        // The xposed_init asset names a class that implements IXposedHookLoadPackage.
        assertTrue(IXposedHookLoadPackage::class.java.isAssignableFrom(Class.forName(init)))
    }
}
