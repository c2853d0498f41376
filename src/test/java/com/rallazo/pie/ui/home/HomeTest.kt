/*
 * Robolectric tests for the home tab of MainActivity, an Epoxy list of preference rows. The
 * top-level helpers find a row by its preference key, scroll it into view and read its texts, its
 * switch state or the dialog shown last; the other test files use them too. The tests check
 * titles, that values are stored under their keys, the permission dialogs for enabling the pie and
 * hiding the navigation bar, survival of recreation, the binding of seek bar rows, list choices
 * and rows that depend on other prefs, and copying broadcast actions.
 */
package com.rallazo.pie.ui.home

import android.Manifest
import android.app.Dialog
import android.content.ClipboardManager
import android.content.SharedPreferences
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.epoxyprefs.SeekBarPreferenceModel
import com.rallazo.injekt.get
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.R
import com.rallazo.pie.app
import com.rallazo.pie.clickText
import com.rallazo.pie.data.prefs.PieLocation
import com.rallazo.pie.data.prefs.PieMode
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.findViews
import com.rallazo.pie.grantPiePermissions
import com.rallazo.pie.idle
import com.rallazo.pie.startMainActivity
import com.rallazo.pie.texts
import com.rallazo.pie.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The row of the preference stored under [key], scrolled into view. */
fun View.row(key: String): View {
    // Index of the model whose preference key matches, or -1 when the list holds no such row.
    fun RecyclerView.position() = (adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty()
        .indexOfFirst { (it as? PreferenceModel)?.key == key }
    // The first list in traversal order that holds the key, so a row is found whichever list it
    // belongs to.
    val list = findViews { it is RecyclerView && it.position() >= 0 }.first() as RecyclerView
    // Scrolling and then idling lets the holder be bound; findViewHolderForAdapterPosition returns
    // null for a position that is not laid out, and the !! would then throw.
    list.scrollToPosition(list.position())
    idle()
    return list.findViewHolderForAdapterPosition(list.position())!!.itemView
}

/**
 * single() requires exactly one switch-like button in the row.
 */
fun View.checked() = findViews { it is CompoundButton }.single().let { (it as CompoundButton).isChecked }

/** The texts the dialog shown last shows. */
fun shownDialogTexts(): List<String> =
    ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView?.texts().orEmpty()

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val prefs get() = app.get<Prefs>()

    private fun startHome(): View = startWithoutFirstStart().get().window.decorView

    private fun startWithoutFirstStart(): ActivityController<MainActivity> {
        // Without this, MainActivity starts with the first-start permission offer, as the
        // first-start test below shows.
        prefs.firstStart.set(false)
        return startMainActivity()
    }

    @Test
    fun homeShowsItsCategoriesAndPreferences() {
        val home = startHome()
        assertEquals(listOf("Pie", "Show the pie at the screen edges"), home.row("pie_enabled").texts())
        listOf("pref_category_nav_bar" to "Navigation bar", "category_behavior" to "Behavior",
            "category_style" to "Style", "category_broadcasts" to "Broadcasts",
            "category_misc" to "Miscellaneous", "category_about" to "About").forEach { (key, title) ->
            assertEquals(listOf(title), home.row(key).texts())
        }
        assertEquals(listOf("Rotate icons", "Rotate icons along the pie"), home.row("rotate_icons").texts())
    }

    @Test
    fun togglingASwitchStoresItUnderItsKey() {
        val home = startHome()
        // The test observer first gets the current value and then each change, hence false and
        // then true.
        val rotateIcons = prefs.rotateIcons.observable.test()
        home.row("rotate_icons").performClick()
        idle()
        assertTrue(app.get<SharedPreferences>().getBoolean("rotate_icons", false))
        rotateIcons.assertValues(false, true)
        assertTrue(home.row("rotate_icons").checked())
    }

    @Test
    fun pieEnabledAsksForThePermissionsAndAGrantTurnsItOn() {
        val activity = startWithoutFirstStart()
        assertEquals(emptyList<String>(), shownDialogTexts())
        val home = activity.get().window.decorView
        home.row("pie_enabled").performClick()
        idle()
        assertEquals("Permissions required", shownDialogTexts().first())
        assertFalse(prefs.pieEnabled.get())
        // Without the permissions, the click only opens the dialog and the switch stays off.
        assertFalse(home.row("pie_enabled").checked())

        // back from the system settings with the permissions granted
        grantPiePermissions()
        // The lifecycle round trip of coming back from the system settings; on resume the grant is
        // found and the pie turns on.
        activity.pause().stop().restart().start().resume()
        idle()
        assertTrue(prefs.pieEnabled.get())
        assertTrue(home.row("pie_enabled").checked())
    }

    @Test
    fun turningThePhoneShowsThePermissionDialogOverHomeAndTheTabsStillSwitch() {
        val controller = startWithoutFirstStart()
        controller.get().window.decorView.row("pie_enabled").performClick()
        idle()
        // After recreation the permission dialog is still shown, and the bottom bar still switches
        // tabs.
        controller.recreate()
        idle()
        val activity = controller.get()
        assertEquals("Permissions required", shownDialogTexts().first())
        assertEquals(listOf("Pie", "Show the pie at the screen edges"), activity.window.decorView.row("pie_enabled").texts())
        val bottomBar = activity.findViewById<BottomNavigationView>(R.id.bottom_bar)
        assertTrue(bottomBar.isShown)
        bottomBar.selectedItemId = R.id.bottom_nav_colors
        idle()
        assertTrue("Built-in" in activity.window.decorView.texts())
    }

    @Test
    fun seekBarRowsShowTheirOwnValuesAfterScrollingDownAndUp() {
        val home = startHome()
        val list = home.findViews { it is RecyclerView }.single() as RecyclerView
        val keys = (list.adapter as EpoxyControllerAdapter).copyOfModels
            .filterIsInstance<SeekBarPreferenceModel>().map { it.key!! }
        val down = keys.map { home.row(it).texts() }
        // The rows are visited bottom-up and the result reversed back into list order, so equal
        // lists show that recycled rows are rebound with their own values; long_press_time shows
        // 2000 ms here.
        val up = keys.reversed().map { home.row(it).texts() }.reversed()
        assertEquals("2000 ms", down[keys.indexOf("long_press_time")].last())
        assertEquals(down, up)
    }

    @Test
    fun firstStartWithoutThePermissionsTurnsPieOffAndOffersThem() {
        prefs.pieEnabled.set(true)
        startMainActivity()
        assertEquals("Permissions required", shownDialogTexts().first())
        assertFalse(prefs.pieEnabled.get())
        assertFalse(prefs.firstStart.get())
    }

    @Test
    fun hideNavBarNeedsTheSecureSettingsPermission() {
        val home = startHome()
        home.row("hide_nav_bar__").performClick()
        idle()
        assertEquals("Secure settings", shownDialogTexts().first())
        ShadowDialog.getLatestDialog().window!!.decorView.clickText("Check")
        // Check without WRITE_SECURE_SETTINGS leaves the pref off and the dependent settings row
        // disabled.
        assertFalse(prefs.hideNavBar.get())
        assertFalse(home.row("hide_nav_bar__").checked())
        assertFalse(home.row("hide_nav_bar_settings").isEnabled)

        home.row("hide_nav_bar__").performClick()
        idle()
        // Granted before Check is pressed, so the second check succeeds and enables the dependent
        // row.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS)
        ShadowDialog.getLatestDialog().window!!.decorView.clickText("Check")
        assertTrue(prefs.hideNavBar.get())
        assertTrue(home.row("hide_nav_bar_settings").isEnabled)
    }

    @Test
    fun listPreferencesStoreTheChosenValues() {
        val home = startHome()
        home.row("pie_locations").performClick()
        idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // A multiple-choice list applies only after the positive button; the resulting set is LEFT
        // and RIGHT.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(setOf(PieLocation.LEFT, PieLocation.RIGHT), prefs.pieLocations.get())

        assertFalse(home.row("pie_landscape_orientation").isEnabled)
        home.row("pie_mode").performClick()
        idle()
        // A single-choice list applies on the click itself, without a button.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        idle()
        assertEquals(PieMode.SNAPS, prefs.pieMode.get())
        // Snaps mode enables the landscape row and disables the locations row, the reverse of the
        // state checked before.
        assertTrue(home.row("pie_landscape_orientation").isEnabled)
        assertFalse(home.row("pie_locations").isEnabled)
    }

    @Test
    fun dependentPreferencesAreOffWhileShowStatusIsOff() {
        val home = startHome()
        assertTrue(home.row("status_delay").isEnabled)
        assertTrue(home.row("status_on_keyguard").isEnabled)
        home.row("show_status").performClick()
        idle()
        assertFalse(prefs.showStatus.get())
        listOf("status_delay", "status_on_keyguard", "notifications").forEach {
            // The key doubles as the assertion message, so a failure names the row.
            assertFalse(it, home.row(it).isEnabled)
        }
    }

    @Test
    fun clickingABroadcastCopiesItsAction() {
        val home = startHome()
        home.row("broadcast_toggle_pie").performClick()
        idle()
        // Clicking the row puts its action string on the clipboard and confirms it with a toast.
        assertEquals("com.rallazo.pie.TOGGLE_PIE",
            app.getSystemService(ClipboardManager::class.java).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }
}
