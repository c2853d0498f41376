/*
 * Drives MainActivity on the Items and Points tabs through pickers, editors and dialogs, then
 * checks the result by reading the stored items from PieItemsStore for one level. Each test first
 * calls openTab, which sets up permissions and prefs, starts the activity and selects a tab. After
 * that, click, clickId and typeInDialog act on the top screen or the latest dialog. Work done off
 * the main thread is awaited with waitFor, which polls and runs the main looper in between. After
 * each test, destroy tears the activity down and clears any Rx error handler a test installed.
 */
package com.rallazo.pie.ui.items

import android.app.Activity
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.widget.SeekBar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallazo.injekt.get
import com.rallazo.pie.R
import com.rallazo.pie.app
import com.rallazo.pie.clickText
import com.rallazo.pie.data.icon.CustomIconsStore
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.pie.data.items.PieItem
import com.rallazo.pie.data.items.PieItemsStore
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.findViews
import com.rallazo.pie.grantPiePermissions
import com.rallazo.pie.idle
import com.rallazo.pie.nextStartedActivity
import com.rallazo.pie.startMainActivity
import com.rallazo.pie.texts
import com.rallazo.pie.ui.common.ToggleableViewPager
import com.rallazo.pie.ui.main.MainActivity
import com.rallazo.pie.util.ext.getAllDrawableResourceIds
import com.rallazo.pie.util.ext.getNameForResource
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The Items and Points tabs with the item editor and the pickers and editors they open. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp") // every row of the action picker laid out
class PieItemsTest {

    /**
     * Set by openTab, so every test calls openTab before using activity or screen, and destroy
     * depends on it having run.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * Looked up from the app's object graph on each access.
     */
    private val store get() = app.get<PieItemsStore>()

    /**
     * blockingFirst takes the stream's current list, and the filter keeps stored order, so level 1
     * starts as back, home and recents.
     */
    private fun items(level: Int): List<PieItem> = store.items.blockingFirst().filter { it.level == level }
    /**
     * Items are compared by their click action's key, such as "#home#".
     */
    private fun keys(level: Int) = items(level).map { it.click.key }

    /**
     * grant = false leaves the app's permissions missing, so the permission screen can be reached.
     */
    private fun openTab(tab: Int, grant: Boolean = true) {
        if (grant) grantPiePermissions()
        // The first-start flag is written before the activity starts, so the start already sees
        // it.
        app.get<Prefs>().firstStart.set(false)
        controller = startMainActivity()
        // Selecting the bottom item switches the screen, and idle lets the tab's screen be shown
        // before the test continues.
        activity.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = tab
        idle()
    }

    @After
    fun destroy() {
        // The reset removes the error handler that the rotation test installs, so it does not
        // carry over into later tests.
        controller.pause().stop().destroy()
        RxJavaPlugins.reset()
    }

    /** The view of the top screen. */
    private val screen: View get() = activity.router.controllers.last().view!!

    /** Runs the main looper until [done] (lists load and images decode on background threads). */
    private fun waitFor(done: () -> Boolean) {
        // This tries for about two seconds (100 tries, 20 ms apart) and then returns silently,
        // leaving the following click or assertion to fail.
        repeat(100) {
            if (done()) return
            Thread.sleep(20)
            idle()
        }
    }

    /** Clicks [text] on the top screen once it shows. */
    private fun click(text: String) {
        // Lists fill from background work, so a click sent at once could miss a row that has not
        // shown yet.
        waitFor { text in screen.texts() }
        screen.clickText(text)
    }

    private fun clickId(id: Int, index: Int = 0) {
        // index chooses among views that share an id; for change_action, 0 is the click action and
        // 1 is the long-click action, as the editor test shows.
        screen.findViews { it.id == id }[index].performClick()
        idle()
    }

    /**
     * The cast fails if the latest dialog is not a MaterialDialog.
     */
    private val dialog get() = ShadowDialog.getLatestDialog() as MaterialDialog

    private fun typeInDialog(text: String) {
        dialog.getInputField().setText(text)
        // Pressing the positive button is what hands the typed text to the dialog's callback.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    /**
     * Picks are clicked in order, for example "App" opens the app list and "Pie" then picks an app
     * from it.
     */
    private fun addItem(vararg picks: String) {
        click("Add item")
        picks.forEach { click(it) }
    }

    @Test
    fun addingAnItemStoresThePickedActionAtTheLevelOfTheTab() {
        openTab(R.id.bottom_nav_items)
        addItem("Home")
        // The picked action is appended after the three defaults, and a second Home next to the
        // first is kept.
        assertEquals(listOf("#back#", "#home#", "#recents#", "#home#"), keys(1))
        addItem("Torch")
        // With five items on level 1, the add button is hidden.
        assertFalse(screen.findViewById<View>(R.id.fab).isShown) // level 1 holds 5 at most

        // Level 2 is a separate tab on the same screen, and the add there writes to level 2 only,
        // so level 1 still holds its five items.
        click("Level 2")
        addItem("Torch")
        assertEquals(listOf("#torch#"), keys(2))
        assertEquals(5, items(1).size)
    }

    @Test
    fun itemEditorChangesAndClearsActionsOfTheSameSlot() {
        openTab(R.id.bottom_nav_items)
        // Captured before editing, so the edit can be shown to keep the item's own key.
        val back = items(1)[0]
        click("Back")
        clickId(R.id.change_action, 0)
        click("Recents")
        clickId(R.id.change_action, 1)
        click("Torch")
        // Leaving the editor with back is what returns the test to the list.
        activity.onBackPressed()
        idle()
        val edited = items(1)[0]
        // Same key, so the edit replaced the item in place instead of adding a new one.
        assertEquals(back.key, edited.key)
        assertEquals("#recents#", edited.click.key)
        assertEquals("#torch#", edited.longClick!!.key)
        assertEquals(listOf("#recents#", "#home#", "#recents#"), keys(1))

        click("Torch")
        clickId(R.id.clear_action) // only the long click can be cleared
        assertNull(items(1)[0].longClick)
    }

    @Test
    fun turningThePhoneKeepsTheItemEditorWithItsChangesAndResults() {
        // Rx errors are collected instead of thrown, so the test can assert at the end that
        // recreation caused none.
        val crashes = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { crashes += it }
        openTab(R.id.bottom_nav_items)
        click("Back")
        clickId(R.id.change_action, 0)
        click("Torch")
        // Rebuilds the activity as a rotation does; the editor must come back with Torch already
        // chosen.
        controller.recreate()
        idle()
        assertTrue("Torch" in screen.texts())
        // The long-click pick is made after recreation, so its result must reach the rebuilt
        // editor.
        clickId(R.id.change_action, 1)
        click("Camera")
        activity.onBackPressed()
        idle()
        assertEquals("#torch#", items(1)[0].click.key)
        assertEquals("#camera#", items(1)[0].longClick!!.key)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun itemMenuDeletesTheItemAndToolbarMenuResetsTheLevels() {
        openTab(R.id.bottom_nav_items)
        // Opens the row menu of the second item (home) at level 1.
        clickId(R.id.menu_button, 1)
        // The popup menu is its own window, so it is taken from the window manager's views instead
        // of the screen.
        val popup = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last()
        val menu = popup.findViews { it is ListView }.single() as ListView
        // The first menu entry deletes the row, which leaves back and recents.
        menu.performItemClick(menu.getChildAt(0), 0, 0)
        idle()
        assertEquals(listOf("#back#", "#recents#"), keys(1))

        // Reset brings both levels back to their defaults: back, home and recents at level 1, and
        // assistant at level -1, the Points level.
        activity.findViewById<androidx.appcompat.widget.Toolbar>(com.rallazo.essentials.R.id.es_toolbar)
            .menu.performIdentifierAction(R.id.action_reset, 0)
        idle()
        assertEquals(listOf("#back#", "#home#", "#recents#"), keys(1))
        assertEquals(listOf("#assistant#"), keys(-1))
    }

    @Test
    fun draggingAnItemChangesTheStoredOrder() {
        openTab(R.id.bottom_nav_items)
        // The level 1 list is the one holding the three default items.
        val list = screen.findViews { it is RecyclerView && it.adapter?.itemCount == 3 }[0] as RecyclerView
        val touchHelper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        // ItemTouchHelper gives no getter for its callback, so it is read from the private field
        // by reflection.
        val callback = ReflectionHelpers.getField<ItemTouchHelper.Callback>(touchHelper, "mCallback")
        val rows = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!! }
        // These calls trace as follows. rows[0] holds back; the first move puts it at position 1
        // (home, back, recents), and the second moves the same holder to position 2 (home,
        // recents, back).
        callback.onMove(list, rows[0], rows[1])
        idle()
        callback.onMove(list, rows[0], rows[2])
        idle()
        assertEquals(listOf("#home#", "#recents#", "#back#"), keys(1))
    }

    @Test
    fun appPickerListsInstalledAppsAndThePickedAppBecomesAnAppAction() {
        openTab(R.id.bottom_nav_items)
        // Picks the app under test itself, which is labelled Pie.
        addItem("App", "Pie")
        val action = items(1).last().click
        assertEquals("#app#${app.packageName}", action.key)
        // The action's single state icon also uses the package name as its key.
        assertEquals(app.packageName, action.states.values.single().key)
    }

    @Test
    fun pickedAppShortcutBecomesAnAppShortcutAction() {
        // A dynamic shortcut is registered with the shadow LauncherApps so the App shortcut picker
        // can list it.
        shadowOf(app.getSystemService(LauncherApps::class.java)).addDynamicShortcut(
            ShortcutInfo.Builder(app, "compose").setShortLabel("Compose")
                .setIntent(Intent(Intent.ACTION_VIEW)).build())
        // Gives the app an icon in the shadow package manager before the picker opens.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable())
        openTab(R.id.bottom_nav_items)
        addItem("App shortcut", "Compose")
        val action = items(1).last().click
        // The key joins the prefix, package and shortcut id with "=:=", and the title joins the
        // app label and the shortcut label.
        assertEquals("#app_shortcut#=:=${app.packageName}=:=compose", action.key)
        assertEquals("Pie - Compose", action.title)
    }

    @Test
    fun typedKeycodeBecomesAKeycodeAction() {
        openTab(R.id.bottom_nav_items)
        addItem("Keycode")
        // After the empty entry, the Keycode row is still there to click again, and the second try
        // with 24 is what is stored.
        typeInDialog("")
        click("Keycode")
        typeInDialog("24")
        assertEquals("#keycode#=:=24", items(1).last().click.key)
    }

    @Test
    fun shortcutChosenThroughTheSystemBecomesAShortcutAction() {
        openTab(R.id.bottom_nav_items)
        addItem("Shortcut")
        // A cancelled first attempt leaves the picker showing, so Shortcut can be clicked again.
        shadowOf(activity).receiveResult(activity.nextStartedActivity(), Activity.RESULT_CANCELED, null)
        click("Shortcut")
        // Choosing a shortcut takes two steps: ACTION_PICK_ACTIVITY to pick a shortcut maker, and
        // then starting that maker's component, whose result carries the target intent, the name
        // and the icon resource.
        val pick = activity.nextStartedActivity()!!
        assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.action)
        val maker = Intent(Intent.ACTION_CREATE_SHORTCUT).setClassName("com.example", "com.example.Maker")
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, maker)
        val create = activity.nextStartedActivity()!!
        assertEquals(maker.component, create.component)
        val target = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com"))
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, Intent()
            .putExtra(Intent.EXTRA_SHORTCUT_INTENT, target)
            .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Example")
            .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(app, R.drawable.ic_apps)))
        idle()
        val action = items(1).last().click
        // The key embeds the target intent as written by toUri(0).
        assertEquals("#shortcut#${target.toUri(0)}", action.key)
        assertEquals("Example", action.title)
    }

    @Test
    fun actionNeedingPermissionsIsAddedOnceThePermissionScreenGrantsThem() {
        openTab(R.id.bottom_nav_items, grant = false)
        addItem("Home")
        // Without permissions, the permission dialog shows and nothing is added, so level 1 keeps
        // its three items.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(3, items(1).size)

        grantPiePermissions()
        // This lifecycle round replays a return from the permission settings, after which the
        // pending Home item is added.
        controller.pause().stop().restart().start().resume()
        idle()
        assertEquals("#home#", items(1).last().click.key)
    }

    @Test
    fun iconEditorStoresTheBuiltInIconItsSizeAndTint() {
        openTab(R.id.bottom_nav_items)
        click("Back")
        clickId(R.id.edit_icon)
        click("Change icon")
        click("Built-in icon")
        // Built-in icons are shown as a grid in the dialog, and position 0 is the first drawable
        // resource id.
        val icons = dialog.findViewById<RecyclerView>(R.id.md_recyclerview_content)
        icons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val name = app.getNameForResource(app.getAllDrawableResourceIds().first())
        // The stored icon has type 4 and the resource name as its key.
        assertEquals(PieIcon(4, name), items(1)[0].click.states.values.single())

        val size = screen.findViews { it is SeekBar }.single() as SeekBar
        size.progress = 3
        // Setting progress does not end a touch, so the stop callback, where the size is taken, is
        // called by hand as a drag release would.
        shadowOf(size).onSeekBarChangeListener.onStopTrackingTouch(size)
        idle()
        // Toggling Tint icon sets FLAG_DO_NOT_TINT, and progress 3 is stored as size 4.
        click("Tint icon")
        assertEquals(PieIcon(4, name, 4, PieIcon.FLAG_DO_NOT_TINT), items(1)[0].click.states.values.single())
    }

    @Test
    fun iconPickerTakesAnAppIconOrAWebImage() {
        openTab(R.id.bottom_nav_items)
        click("Back")
        clickId(R.id.edit_icon)
        click("Change icon")
        click("App icon")
        click("Pie")
        // Icons are stored under the state key "#none#".
        assertEquals(PieIcon(0, app.packageName, 3, PieIcon.FLAG_DO_NOT_TINT), items(1)[0].click.states["#none#"])

        click("Change icon")
        click("Web image")
        // Only the typed address is stored, as the key of a type 6 icon; nothing waits for a
        // download.
        typeInDialog("http://localhost:1/icon.png")
        assertEquals(PieIcon(6, "http://localhost:1/icon.png", 3, PieIcon.FLAG_DO_NOT_TINT),
            items(1)[0].click.states["#none#"])
    }

    @Test
    fun iconPickerStoresAnImageFromAFileAsACustomIcon() {
        val image = Uri.parse("content://images/icon.png")
        // A 300 by 200 PNG is encoded in memory and served for the content URI by the shadow
        // content resolver.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        shadowOf(app.contentResolver).registerInputStreamSupplier(image) { ByteArrayInputStream(png) }
        openTab(R.id.bottom_nav_items)
        click("Back")
        clickId(R.id.edit_icon)
        click("Change icon")
        click("Image")
        // an answer without a file leaves the picker open for another try
        shadowOf(activity).receiveResult(activity.nextStartedActivity(), Activity.RESULT_OK, Intent())
        // The second answer carries the file URI, and it is what gets stored.
        click("Image")
        shadowOf(activity).receiveResult(activity.nextStartedActivity(), Activity.RESULT_OK, Intent().setData(image))
        // Read again on each call, because the icon changes once the background decode finishes.
        val icon = { items(1)[0].click.states.values.single() }
        waitFor { icon().type == PieIcon.TYPE_CUSTOM }
        // Type 2 with the generated key, size 3 and no flags.
        assertEquals(PieIcon(2, icon().key, 3), icon())
        // getCustomIcon suspends, so runBlocking waits for the stored bitmap.
        val stored = { runBlocking { app.get<CustomIconsStore>().getCustomIcon(icon().key) } }
        waitFor { stored() != null }
        assertTrue(stored()!!.width < 300) // scaled down towards 56dp
    }

    @Test
    fun pointsTabShowsLevelMinusOneWithoutTabs() {
        openTab(R.id.bottom_nav_points)
        // Points holds a single level, so the tab strip is hidden and swiping between pages is
        // turned off.
        assertFalse(screen.findViewById<View>(R.id.tab_layout).isShown)
        assertFalse(screen.findViewById<ToggleableViewPager>(R.id.view_pager).swipingAllowed)
        assertTrue("Assistant" in screen.texts())
        addItem("Home")
        // Home is appended after the default assistant at level -1.
        assertEquals(listOf("#assistant#", "#home#"), keys(-1))
    }
}
