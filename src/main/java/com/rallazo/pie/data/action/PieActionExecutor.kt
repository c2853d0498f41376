/*
 * Turns an action key string into a device action. execute first reduces the key to a generic
 * action type and asks PieActionStore for it only to read its permission flags. If permissions are
 * missing it hands off to PermissionActivity and stops; otherwise it runs the key now or after
 * unlock. executeInternal then dispatches on the full key to helpers of three kinds: global
 * actions sent through PieService, activities started through the shared startActivity wrapper, or
 * shell commands run on an IO coroutine. Delayed steps share one Handler, so they run on the
 * thread that built the executor.
 */
package com.rallazo.pie.data.action

import android.accessibilityservice.AccessibilityService
import android.app.SearchManager
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.AlarmClock
import android.provider.CalendarContract
import android.provider.CallLog
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager

import com.rallazo.appshortcutscompat.AppShortcutsCompat
import com.rallazo.essentials.shell.Shell
import com.rallazo.essentials.util.ext.containsFlag
import com.rallazo.essentials.util.ext.coroutinesIo
import com.rallazo.essentials.util.ext.coroutinesMain
import com.rallazo.essentials.util.ext.toast
import com.rallazo.injekt.annotations.Factory
import com.rallazo.kommon.core.content.intent
import com.rallazo.kommon.core.content.newTask
import com.rallazo.pie.R
import com.rallazo.pie.data.service.TorchService
import com.rallazo.pie.data.settings.Settings
import com.rallazo.pie.pie.PieService
import com.rallazo.pie.ui.common.ScreenshotActivity
import com.rallazo.pie.ui.common.ShortenTimeoutActivity
import com.rallazo.pie.ui.permission.PermissionActivity
import com.rallazo.pie.util.DeviceUtil
import com.rallazo.pie.util.RecentAppsProvider
import com.rallazo.pie.util.ScreenUnlocker
import com.rallazo.pie.util.permission.PermissionHelper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Keeps no per-call state: each execute call stands alone, but work posted to the handler or
 * launched in GlobalScope can still run after the call returns.
 */
@Factory
class PieActionExecutor(private val actionStore: PieActionStore,
                        private val context: Context,
                        private val audioManager: AudioManager,
                        private val inputMethodManager: InputMethodManager,
                        private val recentAppsProvider: RecentAppsProvider,
                        private val searchManager: SearchManager,
                        private val settings: Settings,
                        private val shell: Shell,
                        private val wifiManager: WifiManager,
                        private val screenUnlocker: ScreenUnlocker,
                        private val permissionHelper: PermissionHelper) {

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the executor must
     * be created on a thread that has one; otherwise construction throws.
     */
    private val handler = Handler()

    fun execute(key: String) {
        // Keys that carry a payload collapse to their marker so the store sees one action per
        // family, e.g. "#app#com.example.mail" becomes "#app#". Plain keys pass through unchanged.
        val action = actionStore.createAction(
            when {
                key.contains("#app#") -> "#app#"
                key.contains("#app_shortcut#") -> "#app_shortcut#"
                key.contains("#keycode#") -> "#keycode#"
                key.contains("#shortcut#") -> "#shortcut#"
                else -> key
            }
        )

        // Flags come from the generic action, so every app or shortcut key needs the same
        // permissions. After a request this call returns, and this code does not retry the action
        // once the permission is granted.
        if (!permissionHelper.hasPermissions(action.flags)) {
            PermissionActivity.request(context, action.flags)
            return
        }

        // actions with this flag wait until the device is unlocked
        if (action.flags.containsFlag(PieAction.FLAG_UNLOCK_SCREEN)) {
            // The full key, not the collapsed type, is passed on so that the payload survives
            // until dispatch.
            screenUnlocker.doOnUnlock { executeInternal(key) }
        } else {
            executeInternal(key)
        }
    }

    private fun executeInternal(key: String) {
        // Uses the same marker order as execute. A key that matches nothing reaches the inner when
        // and is only logged.
        when {
            key.contains("#app#") -> launchApp(key)
            key.contains("#app_shortcut#") -> launchAppShortcut(key)
            key.contains("#keycode#") -> doKeycode(key)
            key.contains("#shortcut#") -> launchShortcut(key)
            else -> when (key) {
                "#bluetooth#" -> toggleBluetooth()
                "#split_screen#" -> toggleSplitScreen()
                "#dialer#" -> openDialer()
                "#search#" -> openSearch()
                "#assistant#" -> launchAssistant()
                "#input_method#" -> showInputMethodPicker()
                "#quick_settings#" -> openQuickSettings()
                "#lock_screen#" -> lockScreen()
                "#last_app#" -> goToLastApp()
                "#send_email#" -> sendEmail()
                "#set_alarm#" -> setNewAlarm()
                "#torch#" -> toggleTorch()
                "#screenshot#" -> takeScreenshot()
                "#recents#" -> toggleRecents()
                "#set_timer#" -> setNewTimer()
                "#weather#" -> showWeather()
                "#power_dialog#" -> showPowerDialog()
                "#call_log#" -> openCallLog()
                "#back#" -> goBack()
                "#home#" -> goHome()
                "#menu#" -> showMenu()
                "#wifi#" -> toggleWifi()
                "#auto_rotation#" -> toggleAutoRotation()
                "#contacts#" -> openContacts()
                "#camera#" -> openCamera()
                "#volume#" -> showVolumeControls()
                "#kill_foreground_app#" -> killForegroundApp()
                "#new_event#" -> openNewEvent()
                "#notifications#" -> openNotifications()
                else -> {
                    Timber.d("unknown action $key")
                }
            }
        }
    }

    private fun doKeycode(key: String) {
        // Takes the text after the first "=:=" as the key code, e.g. "#keycode#=:=26" runs "input
        // keyevent 26". A key without "=:=" throws here, on the caller's thread.
        runRootCommand("input keyevent ${key.split("=:=")[1]}")
    }

    private fun goBack() {
        PieService.doGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
    }

    private fun goHome() {
        // When DeviceUtil.isOnePlus() is true, the home screen is reached by starting the home
        // intent instead of through the accessibility global action.
        if (!DeviceUtil.isOnePlus()) {
            PieService.doGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
        } else {
            startActivity(Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) })
        }
    }

    private fun goToLastApp() {
        // Sends recents twice, 250 ms apart, counting on the system to treat a quick second
        // recents action as a switch to the previous app.
        toggleRecents()
        handler.postDelayed({ toggleRecents() }, 250)
    }

    private fun killForegroundApp() {
        // take(1) reads the current foreground package once. The filter spares the system,
        // SystemUI, this app and the launcher, and only a surviving package is force-stopped
        // through the shell. The subscription is not kept, so it cannot be disposed early.
        recentAppsProvider.currentApp
            .take(1L)
            .filter {
                it != "android" &&
                        it != "com.android.systemui" &&
                        it != context.packageName &&
                        it != getHomePackage()
            }
            .subscribe {
                runRootCommand("am force-stop $it")
            }
    }

    private fun launchApp(key: String) {
        // Strips the marker to get the package name. If the package has no launch intent, nothing
        // happens and no message is shown.
        context.packageManager.getLaunchIntentForPackage(
            key.replace("#app#", ""))
            ?.let { intent -> startActivity(intent) }
    }

    private fun launchAppShortcut(key: String) {
        // Shortcuts are looked up on the IO dispatcher, and only the start switches to main.
        GlobalScope.launch(coroutinesIo) {
            // The key has the form "<marker>=:=<package>=:=<id>". If no shortcut has that id (the
            // app no longer publishes it), nothing is started.
            val parts = key.split("=:=")

            val packageName = parts[1]
            val id = parts[2]

            val shortcut = AppShortcutsCompat.getAppShortcuts(context, packageName)
                .firstOrNull { it.id == id }
                ?.intent ?: return@launch

            try {
                // The wrapper already catches start failures; this catch covers anything thrown by
                // the dispatcher switch itself.
                withContext(coroutinesMain) {
                    startActivity(shortcut)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun launchAssistant() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // On M and later, calls SearchManager's non-public launchAssist(Bundle) by
                // reflection with an empty Bundle. If the method is absent or the call fails, the
                // error is only logged.
                val method = searchManager.javaClass.getDeclaredMethod("launchAssist", Bundle::class.java)
                method.invoke(searchManager, Bundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            startActivity(Intent(Intent.ACTION_VOICE_COMMAND).apply { newTask() })
        }
    }

    private fun launchShortcut(key: String) {
        // Everything after the marker is parsed as an intent URI with flags 0. Because parseUri
        // runs before the wrapper's try, a malformed URI throws URISyntaxException to the caller
        // of execute.
        startActivity(
            Intent.parseUri(
                key.replace("#shortcut#", ""),
                0
            )
        )
    }

    private fun lockScreen() {
        // Uses the lock global action on P and later; older releases start ShortenTimeoutActivity
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PieService.doGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
        } else {
            startActivity(
                context.intent<ShortenTimeoutActivity>()
            )
        }
    }

    private fun openCallLog() {
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                type = CallLog.Calls.CONTENT_TYPE
            }
        )
    }

    private fun openCamera() {
        startActivity(Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA))
    }

    private fun openDialer() {
        val callIntent = Intent(Intent.ACTION_DIAL).apply {
            // "tel:" with no number opens the dialer with an empty field and places no call.
            data = Uri.parse("tel:")
        }
        startActivity(callIntent)
    }

    private fun openContacts() {
        // Uses the legacy contacts URI, leaving the choice of handler to the system.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("content://contacts/people/")))
    }

    private fun openNewEvent() {
        startActivity(Intent(Intent.ACTION_INSERT).apply {
            // ACTION_INSERT on the events URI asks a calendar app for a blank new-event editor.
            data = CalendarContract.Events.CONTENT_URI
        })
    }

    private fun openNotifications() {
        PieService.doGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS)
    }

    private fun openQuickSettings() {
        PieService.doGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS)
    }

    private fun openSearch() {
        startActivity(Intent(Intent.ACTION_MAIN).apply {
            // The target component is fixed. If that package is not installed, the start fails and
            // the wrapper shows its toast.
            component = ComponentName(
                "com.google.android.googlequicksearchbox",
                "com.google.android.apps.gsa.queryentry.QueryEntryActivity"
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    private fun sendEmail() {
        // A mailto URI with an empty address, plus empty subject and body extras, opens a blank
        // compose screen.
        startActivity(
            Intent(
                Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "", null
                )
            ).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                putExtra(Intent.EXTRA_SUBJECT, "")
                putExtra(Intent.EXTRA_TEXT, "")
                putExtra(Intent.EXTRA_EMAIL, arrayOf<Parcelable>())
            }
        )
    }

    private fun setNewAlarm() {
        startActivity(Intent(AlarmClock.ACTION_SET_ALARM))
    }

    private fun setNewTimer() {
        startActivity(Intent(AlarmClock.ACTION_SET_TIMER))
    }

    private fun showMenu() {
        // Sent through the root shell like doKeycode, using the fixed menu key code.
        runRootCommand("input keyevent ${KeyEvent.KEYCODE_MENU}")
    }

    private fun showInputMethodPicker() {
        inputMethodManager.showInputMethodPicker()
    }

    private fun showPowerDialog() {
        PieService.doGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG)
    }

    private fun showVolumeControls() {
        // Adjusting by 0 with FLAG_SHOW_UI shows the volume panel for the music stream without
        // changing the level.
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            0,
            AudioManager.FLAG_SHOW_UI
        )
    }

    private fun showWeather() {
        startActivity(Intent().apply {
            component = ComponentName(
                "com.google.android.googlequicksearchbox",
                "com.google.android.apps.gsa.velour.DynamicActivityTrampoline"
            )
            // Both the component and the data URI are fixed. If either is unavailable, the failure
            // ends in the wrapper's toast.
            data = Uri.parse("dynact://velour/weather/ProxyActivity")
        })
    }

    private fun takeScreenshot() {
        // The capture runs one second after the action is chosen. On P and later it is a global
        // action; before that, ScreenshotActivity is started.
        handler.postDelayed({
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PieService.doGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT)
            } else {
                startActivity(context.intent<ScreenshotActivity>())
            }
        }, 1000)
    }

    private fun toggleAutoRotation() {
        // Only the value 1 counts as on: 1 becomes 0, and 0 or any other value becomes 1.
        settings.autoRotation.set(if (settings.autoRotation.get() == 1) 0 else 1)
    }

    private fun toggleBluetooth() {
        // A null default adapter, meaning no Bluetooth hardware, makes this a no-op.
        BluetoothAdapter.getDefaultAdapter()?.let {
            if (it.isEnabled) it.disable() else it.enable()
        }
    }

    private fun toggleTorch() {
        TorchService.toggleTorch(context)
    }

    private fun toggleWifi() {
        // Writes the inverse of the state read just before. If the state changes between the read
        // and the write, that change is overwritten.
        wifiManager.isWifiEnabled = !wifiManager.isWifiEnabled
    }

    private fun toggleRecents() {
        PieService.doGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
    }

    private fun toggleSplitScreen() {
        // Below N there is no split-screen global action, so nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PieService.doGlobalAction(AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN)
        }
    }

    private fun getHomePackage(): String {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        // Resolves the default home activity. A null resolution throws because of !!, and a
        // missing activityInfo yields an empty string.
        return context.packageManager
            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!!
            .activityInfo
            ?.packageName.orEmpty()
    }

    private fun startActivity(intent: Intent) {
        // The new-task flag is required when the Context is not an Activity. Any start failure,
        // such as no matching activity, becomes a toast plus a logged stack trace, so callers
        // never see the exception.
        intent.newTask()
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            context.toast(R.string.msg_activity_not_found)
            e.printStackTrace()
        }
    }

    private fun runRootCommand(command: String) {
        // Runs the command fire-and-forget on the IO dispatcher. Its output and any failure are
        // never returned; exceptions are only printed.
        GlobalScope.launch(coroutinesIo) {
            try {
                shell.run(command)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
