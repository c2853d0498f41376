/*
 * Robolectric tests of App's component and data layer. They check which types come back shared and
 * which are made anew, and that items survive into a new PieItemsStore. They also check that every
 * action state has an icon and that prefs land in SharedPreferences. The last test checks that an
 * App running as the pie process manages the nav bar from two prefs.
 */
package com.rallazo.pie.app

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.os.Process
import android.provider.Settings.Global
import com.rallazo.injekt.get
import com.rallazo.pie.data.action.PieAction
import com.rallazo.pie.data.action.PieActionStore
import com.rallazo.pie.data.colors.PieColorsStore
import com.rallazo.pie.data.items.PieItem
import com.rallazo.pie.data.items.PieItemsStore
import com.rallazo.pie.data.prefs.PieLocation
import com.rallazo.pie.data.prefs.PieMode
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.data.settings.Settings
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.util.ext.getDrawableResourceForName
import com.rallazo.pie.util.permission.PermissionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun componentResolvesTheDataLayer() {
        // Two lookups giving the same instance show a shared binding, while assertNotSame below
        // shows a new instance per lookup.
        assertSame(app.get<Prefs>(), app.get<Prefs>())
        assertSame(app.get<Settings>(), app.get<Settings>())
        assertSame(app.get<PieItemsStore>(), app.get<PieItemsStore>())
        assertSame(app.get<PieColorsStore>(), app.get<PieColorsStore>())
        assertNotSame(app.get<PieActionStore>(), app.get<PieActionStore>())
        assertNotSame(app.get<PermissionHelper>(), app.get<PermissionHelper>())
    }

    @Test
    fun itemsStoreKeepsItemsForANewStore() {
        val store = app.get<PieItemsStore>()
        val defaults = store.items.blockingFirst()
        // The defaults are three items at level 1 and one at PieItemsStore.LEVEL_POINTS.
        assertEquals(listOf(1, 1, 1, PieItemsStore.LEVEL_POINTS), defaults.map { it.level })

        // A new item with no long-click action at level 2, whose click action is built from the
        // key #torch#.
        val torch = PieItem("torch", app.get<PieActionStore>().createAction("#torch#"), null, 2)
        store.setItems(defaults + torch)
        // A second store built from the component's dependencies reads the saved list, so items
        // outlive the store that wrote them.
        val newStore = PieItemsStore(app.get(), app.get(), app.get())
        assertEquals(defaults + torch, newStore.items.blockingFirst())
    }

    @Test
    fun actionStoreCreatesTheActionsWithTheirIcons() {
        val actions = app.get<PieActionStore>().createActions()
        assertEquals(PieAction.KEYS, actions.map { it.key })
        actions.flatMap { it.states.values }.forEach {
            // The state key is the failure message, so a failing run names the key; 0 counts as no
            // drawable found.
            assertNotEquals(it.key, 0, app.getDrawableResourceForName(it.key))
        }
    }

    @Test
    fun prefsAreStoredInTheAppsPreferences() {
        val prefs = app.get<Prefs>()
        // Subscribing before set records the starting value, so the expected values are
        // MULTIPLE_PIES and then SNAPS.
        val modes = prefs.pieMode.observable.test()
        prefs.pieMode.set(PieMode.SNAPS)
        prefs.pieLocations.set(setOf(PieLocation.LEFT))
        // Runs what the sets posted to the main looper before anything is read back.
        shadowOf(Looper.getMainLooper()).idle()

        val stored = app.get<SharedPreferences>()
        // Enums are stored as lowercase names: SNAPS as snaps, and LEFT as left inside a string
        // set.
        assertEquals("snaps", stored.getString("pie_mode", null))
        assertEquals(setOf("left"), stored.getStringSet("pie_locations", null))
        modes.assertValues(PieMode.MULTIPLE_PIES, PieMode.SNAPS)
    }

    @Test
    fun navBarServiceHidesTheNavBarInThePieProcess() {
        val activityManager = app.getSystemService(ActivityManager::class.java)
        // The fake process list maps this pid to the :pie process name, so the App created next
        // starts as that process.
        shadowOf(activityManager).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(
            "com.rallazo.pie:pie", Process.myPid(), null)))
        val pieProcessApp = App()
        // attach is not public, so reflection gives the new App the test app's base context before
        // onCreate.
        ReflectionHelpers.callInstanceMethod<Any>(pieProcessApp, "attach",
            ClassParameter.from(Context::class.java, app.baseContext))
        pieProcessApp.onCreate()

        val prefs = pieProcessApp.get<Prefs>()
        prefs.pieEnabled.set(true)
        prefs.hideNavBar.set(true)
        shadowOf(Looper.getMainLooper()).idle()

        // The nav bar flags live in their own preferences file, which is read here by name.
        val navBarPrefs = app.getSharedPreferences("com.rallazo.essentials.hidenavbar.prefs", 0)
        assertTrue(navBarPrefs.getBoolean("manage_nav_bar", false))
        assertTrue(navBarPrefs.getBoolean("nav_bar_hidden", false))
        assertEquals(1, Global.getInt(app.contentResolver, "hidden_api_policy", 0))

        prefs.hideNavBar.set(false)
        shadowOf(Looper.getMainLooper()).idle()
        // Reading with the default true makes a missing key fail too, so manage_nav_bar must be
        // stored as false.
        assertEquals(false, navBarPrefs.getBoolean("manage_nav_bar", true))
    }
}
