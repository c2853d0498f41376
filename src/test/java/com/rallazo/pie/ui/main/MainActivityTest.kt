/*
 * Checks the bottom bar's four tabs and their order, that selecting a tab swaps the content, and
 * that back first returns to the first tab and only a second back finishes the activity.
 */
package com.rallazo.pie.ui.main

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rallazo.pie.R
import com.rallazo.pie.app
import com.rallazo.pie.grantPiePermissions
import com.rallazo.pie.idle
import com.rallazo.pie.startMainActivity
import com.rallazo.pie.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        // Each test starts with the app's permissions already held.
        grantPiePermissions()
    }

    @Test
    fun tabsSwitchScreensAndBackReturnsHomeThenLeaves() {
        val activity = startMainActivity().get()
        val bottomBar = activity.findViewById<BottomNavigationView>(R.id.bottom_bar)
        val content = activity.findViewById<View>(R.id.bottom_navigation_container)
        // The bar lists Home, Colors, Items and Points, in that order.
        assertEquals(listOf(R.string.bottom_nav_title_home, R.string.bottom_nav_title_colors,
            R.string.bottom_nav_title_items, R.string.bottom_nav_title_points).map { app.getString(it) },
            (0 until bottomBar.menu.size()).map { bottomBar.menu.getItem(it).title.toString() })
        assertTrue(app.getString(R.string.pref_title_pie_enabled) in content.texts())

        // Index 3 is Points.
        bottomBar.selectedItemId = bottomBar.menu.getItem(3).itemId
        idle()
        assertTrue(app.getString(R.string.screen_label_pie_points) in content.texts())

        bottomBar.selectedItemId = bottomBar.menu.getItem(1).itemId
        idle()
        // The Colors screen starts with its label and then the built-in category.
        assertEquals(listOf(app.getString(R.string.screen_label_pie_colors),
            app.getString(R.string.pie_colors_category_built_in)), content.texts().take(2))

        // From another tab, back selects the first tab again instead of leaving.
        activity.onBackPressed()
        idle()
        assertEquals(bottomBar.menu.getItem(0).itemId, bottomBar.selectedItemId)
        assertTrue(app.getString(R.string.pref_title_pie_enabled) in content.texts())
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
