/*
 * Robolectric tests for the Colors tab of MainActivity. They check the palette list, the active
 * selection and the previews, the editor reached through the add dialog or the row menu, deletion,
 * and the permission flow of the per-app palette. Palettes are seeded through PieColorsStore and
 * read back from it and from Prefs, while the UI is driven through the decor view, dialogs and
 * popup windows. setUp makes the store's io work run inline and skips the first-start flow, and
 * tearDown restores the Rx schedulers.
 */
package com.rallazo.pie.ui.colors

import android.graphics.drawable.ColorDrawable
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.card.MaterialCardView
import com.rallazo.injekt.get
import com.rallazo.pie.R
import com.rallazo.pie.app
import com.rallazo.pie.clickText
import com.rallazo.pie.data.colors.PieColorsStore
import com.rallazo.pie.data.colors.PiePalette
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.findViews
import com.rallazo.pie.grantPiePermissions
import com.rallazo.pie.idle
import com.rallazo.pie.startMainActivity
import com.rallazo.pie.texts
import com.rallazo.pie.ui.main.MainActivity
import com.rallazo.pie.viewWithText
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * The tall screen gives the list room to lay out the rows that the tests look up by text, since
 * the tests never scroll.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ColorsTest {

    /**
     * Getters, so that every access resolves through the app's container.
     */
    private val store get() = app.get<PieColorsStore>()
    private val prefs get() = app.get<Prefs>()

    @Before
    fun setUp() {
        // the store reads changed palettes on the io scheduler: run that in line
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Without this, MainActivity would take the first-start path instead of opening plainly.
        prefs.firstStart.set(false)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** MainActivity on its Colors tab. */
    private fun openColors(): ActivityController<MainActivity> = startMainActivity().also {
        it.get().findViewById<View>(R.id.bottom_nav_colors).performClick()
        idle()
    }

    private val ActivityController<MainActivity>.decor: View get() = get().window.decorView

    /**
     * Climbs from the view showing the title to the nearest enclosing MaterialCardView, which is
     * the card of that row.
     */
    private fun View.row(title: String): MaterialCardView =
        viewWithText(title).let { var v: View = it; while (v !is MaterialCardView) v = v.parent as View; v }

    private fun View.isSelected(title: String) = row(title).findViewById<RadioButton>(R.id.radio_button).isChecked

    private val View.toolbarTitle get() = findViews { it is Toolbar }.last().let { (it as Toolbar).title.toString() }

    /**
     * The cast throws if the latest dialog is not a MaterialDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /** Clicks [title] in the popup menu shown last (AppCompat's PopupMenu, a window of its own). */
    private fun clickPopupItem(title: String) {
        idle()
        // The popup is a separate window and is not under the activity's decor, so all window root
        // views are read through WindowManagerGlobal by reflection, and the last one added is the
        // popup.
        val windows = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        val list = ReflectionHelpers.getField<List<View>>(windows, "mViews").last().findViews { it is ListView }.single() as ListView
        val position = (0 until list.count).first { (list.getItemAtPosition(it) as MenuItem).title == title }
        // Using the item position as a child index holds only while the list is unscrolled.
        list.performItemClick(list.getChildAt(position), position, 0)
        idle()
    }

    @Test
    fun listShowsBothCategoriesWithTheActiveSelectedAndStoredPreviews() {
        // A custom palette with only its circle colour set; the row's card shows that colour as
        // its background.
        store.putCustomColors("blue", PiePalette(circleColor = 0xff2196f3.toInt()))
        val decor = openColors().decor

        val rows = decor.findViews { it.id == R.id.header_title || it.id == R.id.title }.map { (it as TextView).text.toString() }
        // The Built-in header and its palettes come first, then the Custom header with the custom
        // palettes.
        assertEquals(listOf("Built-in", "Dark", "Light", "Per app", "Shuffled material", "Sky", "Twilight", "Custom", "blue"), rows)
        // Light is the active palette when no other has been chosen.
        assertTrue(decor.isSelected("Light"))
        assertFalse(decor.isSelected("Dark"))
        assertEquals(0xff2196f3.toInt(), decor.row("blue").cardBackgroundColor.defaultColor)
        assertEquals(app.getColor(R.color.pie_circle_color_dark), decor.row("Dark").cardBackgroundColor.defaultColor)
    }

    @Test
    fun skyPaletteFollowsTheHourOfTheDay() {
        val zone = TimeZone.getDefault()
        // a time zone where it is now half past noon
        val halfDay = TimeUnit.HOURS.toMillis(12)
        // Picks the offset that makes local time 12:30, kept in [-12h, 12h). Example: at 08:00
        // UTC, (12h + 0.5h - 8h + 12h) mod 24h = 16.5h, minus 12h gives 4.5h, and 08:00 plus 4:30
        // is 12:30.
        val offset = Math.floorMod(halfDay + TimeUnit.MINUTES.toMillis(30) - System.currentTimeMillis() + halfDay, 2 * halfDay) - halfDay
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "halfPastNoon"))
        try {
            // The finally block restores the default zone even when the assertion fails, so later
            // tests see the real clock.
            assertEquals(0xff303f9f.toInt(), openColors().decor.row("Sky").cardBackgroundColor.defaultColor)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun tappingABuiltInPaletteActivatesIt() {
        val decor = openColors().decor
        decor.clickText("Dark")

        // Built-in palettes are stored by key rather than by their shown title.
        assertEquals("#dark#", prefs.pieActiveColors.get())
        assertTrue(decor.isSelected("Dark"))
        assertFalse(decor.isSelected("Light"))
    }

    @Test
    fun addingByNameStoresALightCopyActivatesItAndOpensTheEditor() {
        val decor = openColors().decor
        decor.clickText("Add colors")
        val dialog = latestDialog()
        // Confirming a name stores a copy of the light palette under it, makes it active and opens
        // the editor, whose toolbar shows the name.
        dialog.getInputField().setText("mine")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()

        assertEquals(store.lightPalette(), store.observeColors("mine").blockingFirst())
        assertEquals("mine", prefs.pieActiveColors.get())
        assertEquals("mine", decor.toolbarTitle)
    }

    @Test
    fun pickingAColorInTheEditorStoresItAndShowsIt() {
        store.putCustomColors("mine", store.lightPalette())
        val main = openColors()
        val decor = main.decor
        decor.row("mine").findViewById<View>(R.id.menu_button).performClick()
        clickPopupItem("Edit")
        assertEquals("mine", decor.toolbarTitle)

        decor.clickText("Circle")
        val grid = latestDialog().getRecyclerView()
        // the first swatch is the current colour
        val swatch = grid.getChildAt(5)
        // The colour is read from the swatch's background before the click, so it can be compared
        // with what the store and the editor show afterwards.
        val picked = (swatch.background as ColorDrawable).color
        swatch.performClick()
        idle()

        assertEquals(picked, store.observeColors("mine").blockingFirst().circleColor)
        // The colour view sits beside the Circle label, so it is found through the label's parent.
        val colorView = decor.viewWithText("Circle").let { (it.parent as View).findViewById<View>(R.id.color_view) }
        assertEquals(picked, (colorView.background as ColorDrawable).color)
        // Back returns to the list, where the card of the palette now shows the picked circle
        // colour.
        main.get().onBackPressed()
        idle()
        assertEquals(picked, decor.row("mine").cardBackgroundColor.defaultColor)
    }

    @Test
    fun deletingFromTheRowMenuAndTheToolbarRemovesCustomPalettes() {
        store.putCustomColors("mine", store.lightPalette())
        store.putCustomColors("other", store.lightPalette())
        store.putCustomColors("third", store.lightPalette())
        // The palette deleted first is the active one, which exercises the fallback below.
        store.setActiveColors("mine")
        val decor = openColors().decor

        decor.row("mine").findViewById<View>(R.id.menu_button).performClick()
        clickPopupItem("Delete")
        assertFalse(decor.texts().contains("mine"))
        // Sorted, because the store's own order is not part of the check.
        assertEquals(listOf("other", "third"), store.customColors.blockingFirst().sorted())
        // the deleted palette was active: light takes its place
        assertEquals("#light#", prefs.pieActiveColors.get())
        assertTrue(decor.isSelected("Light"))

        val toolbar = decor.findViews { it is Toolbar }.last() as Toolbar
        // Delete-all empties the store and removes the rows, while the Custom header stays in the
        // list.
        toolbar.menu.performIdentifierAction(R.id.action_delete_all, 0)
        idle()
        assertEquals(emptyList<String>(), store.customColors.blockingFirst())
        assertFalse(decor.texts().contains("other"))
        assertTrue(decor.texts().contains("Custom"))
    }

    @Test
    fun perAppPaletteAsksForItsPermissionAndAGrantActivatesIt() {
        val main = openColors()
        val decor = main.decor

        decor.clickText("Per app")
        var dialog = latestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.window!!.decorView.texts().contains("Accessibility service"))
        // Denying closes the dialog and leaves the active palette as it was.
        dialog.window!!.decorView.findViewById<View>(R.id.deny_button).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("#light#", prefs.pieActiveColors.get())

        decor.clickText("Per app")
        dialog = latestDialog()
        // the user grants it in the system settings and comes back
        main.pause().stop()
        grantPiePermissions()
        main.restart().start().resume()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("#per_app#", prefs.pieActiveColors.get())
        assertTrue(decor.isSelected("Per app"))
    }
}
