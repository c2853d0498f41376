// Stand-in for the maker's hide-nav-bar library (not served): its preferences, and the display
// overscan through the window manager's hidden setOverscan, which pushes the navigation bar off
// the screen (devices up to Android 10, with WRITE_SECURE_SETTINGS and hidden APIs allowed).
package com.rallazo.essentials.hidenavbar

import android.content.Context
import android.view.Display
import com.rallazo.kprefs.KPrefs
import com.rallazo.kprefs.Pref

class NavBarPrefs(prefs: KPrefs) {
    val manageNavBar: Pref<Boolean> = prefs.boolean("manage_nav_bar")
    val navBarHidden: Pref<Boolean> = prefs.boolean("nav_bar_hidden")
}

class OverscanHelper(private val context: Context) {

    /** Moves the bottom edge of the display below the screen by the navigation bar's height. */
    fun hideNavBar() {
        val resources = context.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        setOverscan(0, 0, 0, if (id != 0) -resources.getDimensionPixelSize(id) else 0)
    }

    fun reset() {
        setOverscan(0, 0, 0, 0)
    }

    /** Throws where the window manager has no setOverscan. */
    private fun setOverscan(left: Int, top: Int, right: Int, bottom: Int) {
        val windowManager = Class.forName("android.view.WindowManagerGlobal")
            .getMethod("getWindowManagerService").invoke(null)
        windowManager.javaClass.getMethod("setOverscan", Int::class.java, Int::class.java,
            Int::class.java, Int::class.java, Int::class.java)
            .invoke(windowManager, Display.DEFAULT_DISPLAY, left, top, right, bottom)
    }
}
