/*
 * Tests the action executor as PieService's component provides it. Each test feeds it action
 * strings and checks what reaches the system: global actions recorded by the service shadow,
 * started activities and services, wifi and torch state, the unlock flow, and shell commands.
 * JUnit makes a new instance per test, so each test gets a freshly created PieService, which is
 * destroyed afterwards.
 */
package com.rallazo.pie.data.action

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT
import android.app.KeyguardManager
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import com.rallazo.essentials.shell.Shell
import com.rallazo.injekt.component
import com.rallazo.injekt.dependencies
import com.rallazo.injekt.get
import com.rallazo.injekt.module
import com.rallazo.injekt.modules
import com.rallazo.injekt.single
import com.rallazo.pie.app
import com.rallazo.pie.data.service.TorchService
import com.rallazo.pie.grantPiePermissions
import com.rallazo.pie.idle
import com.rallazo.pie.nextStartedActivity
import com.rallazo.pie.pie.PieService
import com.rallazo.pie.ui.common.UnlockScreenActivity
import com.rallazo.pie.ui.main.MainActivity
import com.rallazo.pie.ui.permission.PermissionActivity
import com.rallazo.pie.util.TorchState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PieActionExecutorTest {

    private val pieService = Robolectric.buildService(PieService::class.java).create()

    /** The executor as the pie gets it, from the running PieService's component. */
    private val executor get() = pieService.get().component.get<PieActionExecutor>()

    /**
     * globalActionsPerformed lists the performGlobalAction calls in call order.
     */
    private val globalActions get() = shadowOf(pieService.get()).globalActionsPerformed

    @After
    fun stopPie() {
        pieService.destroy()
    }

    @Test
    fun globalActionsReachThePieService() {
        // Permissions are granted first, so the executor runs the actions instead of asking for
        // them.
        grantPiePermissions()
        executor.execute("#back#")
        executor.execute("#home#")
        executor.execute("#screenshot#")
        // Back and home are recorded at once, but the screenshot is not there yet.
        assertEquals(listOf(GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME), globalActions)
        idle() // the screenshot waits a second
        assertEquals(GLOBAL_ACTION_TAKE_SCREENSHOT, globalActions.last())
    }

    @Test
    fun missingPermissionAsksForItAndRunsNothing() {
        executor.execute("#back#")
        // Without the grant the app starts PermissionActivity, and its int extra flags must be 1.
        val request = app.nextStartedActivity()!!
        assertEquals(PermissionActivity::class.java.name, request.component!!.className)
        assertEquals(1, request.getIntExtra("flags", 0))
        assertTrue(globalActions.isEmpty())
    }

    @Test
    fun appActionStartsTheAppsLaunchIntent() {
        // The package name follows #app#, and for the app's own package the launch intent points
        // at MainActivity.
        executor.execute("#app#${app.packageName}")
        val started = app.nextStartedActivity()!!
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER))
    }

    @Test
    fun appShortcutActionStartsTheShortcut() {
        val shortcutIntent = Intent(Intent.ACTION_VIEW, Uri.parse("pie://compose"))
        // Publishes a dynamic shortcut with id compose, a view intent and a 1x1 bitmap icon.
        shadowOf(app.getSystemService(LauncherApps::class.java)).addDynamicShortcut(
            ShortcutInfo.Builder(app, "compose").setShortLabel("Compose").setIntent(shortcutIntent)
                .setIcon(Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))).build())
        val crashes = LinkedBlockingQueue<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread are collected while the default handler is replaced.
        // The finally block restores the previous handler for later tests.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // a stored shortcut that the app no longer publishes starts nothing and crashes nothing
            executor.execute("#app_shortcut#=:=${app.packageName}=:=gone")
            // The parts are joined by =:= in this order: prefix, package, then shortcut id.
            executor.execute("#app_shortcut#=:=${app.packageName}=:=compose")
            val started = awaitMain { app.nextStartedActivity() }
            assertEquals(shortcutIntent.data, started.data)
            // Waits 200 ms for a crash that could arrive after the start.
            assertNull(crashes.poll(200, TimeUnit.MILLISECONDS))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun wifiActionFlipsWifi() {
        val wifi = app.getSystemService(WifiManager::class.java)
        val enabled = wifi.isWifiEnabled
        executor.execute("#wifi#")
        // Whatever the starting state, one execute must invert it.
        assertEquals(!enabled, wifi.isWifiEnabled)
    }

    @Test
    fun torchActionSwitchesTheTorchThroughTorchService() {
        val cameraManager = app.getSystemService(CameraManager::class.java)
        // Camera 0 reports a flash, so there is a torch to switch.
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics()
            .also { shadowOf(it).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true) })
        executor.execute("#torch#")
        // Robolectric records a started service but does not run it. The test therefore builds
        // TorchService from the recorded intent and delivers one start command.
        Robolectric.buildService(TorchService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        assertTrue(shadowOf(cameraManager).getTorchMode("0"))
        assertEquals(true, app.component.get<TorchState>().torchState.blockingFirst())
    }

    @Test
    fun lockedActionRunsOnlyAfterASuccessfulUnlock() {
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        // In the first round the user cancels and in the second the user unlocks; both rounds
        // start locked.
        for (unlocked in listOf(false, true)) {
            keyguard.setKeyguardLocked(true)
            executor.execute("#app#${app.packageName}")
            val unlock = app.nextStartedActivity()!!
            assertEquals(UnlockScreenActivity::class.java.name, unlock.component!!.className)
            Robolectric.buildActivity(UnlockScreenActivity::class.java, unlock).setup()
            // While the keyguard is locked, nothing else has started yet.
            assertNull(app.nextStartedActivity())
            // the user unlocks, or cancels and the keyguard stays
            keyguard.setKeyguardLocked(!unlocked)
            idle()
            // MainActivity must start in the unlocked round and must not start in the cancelled
            // one.
            assertEquals(unlocked, app.nextStartedActivity()?.component?.className == MainActivity::class.java.name)
        }
    }

    @Test
    fun keycodeActionRunsInputKeyeventInTheShell() {
        val commands = LinkedBlockingQueue<String>()
        // Builds a child component over PieService's component, whose module overrides Shell with
        // one that records each command.
        val pie = component {
            dependencies(pieService.get().component)
            modules(module {
                single<Shell>(override = true) {
                    object : Shell() {
                        override fun run(command: String) {
                            commands += command
                        }
                    }
                }
            })
        }
        pie.get<PieActionExecutor>().execute("#keycode#=:=187")
        // poll waits up to five seconds for the recorded command.
        assertEquals("input keyevent 187", commands.poll(5, TimeUnit.SECONDS))
    }

    /** Runs the main looper until [value] is there; the executor hands some work to a background thread. */
    private fun <T> awaitMain(value: () -> T?): T {
        // Runs up to 100 rounds of idling with 50 ms sleeps, about five seconds, before giving up.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The first non-null value ends the wait.
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }
}
