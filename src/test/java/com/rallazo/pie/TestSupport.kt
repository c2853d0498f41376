/*
 * Shared Robolectric helpers for reaching the App, running the main looper, starting MainActivity
 * and setting the accessibility and overlay settings. Others walk the view tree for visible texts
 * and views, click rows by text and read started activities. Clicks and starts idle the looper
 * before returning, so callers can assert at once.
 */
package com.rallazo.pie

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rallazo.pie.app.App
import com.rallazo.pie.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** Test helpers shared by the job tests. */
val app: App get() = RuntimeEnvironment.getApplication() as App

/** Runs what is due on the main thread, including animations and Epoxy model builds. */
fun idle() {
    // Only tasks due within two seconds of simulated time run; later ones stay queued.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}

/** MainActivity started from the launcher intent, as a user starts the app. */
fun startMainActivity(): ActivityController<MainActivity> {
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // Idling after setup lets work posted during create, start and resume finish before the caller
    // looks.
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
}

/** Grants the pie's permissions (accessibility service and overlay) through Robolectric. */
fun grantPiePermissions() {
    Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
    // The value names the service as package/class, the form in which this secure setting lists
    // enabled components.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        "${app.packageName}/com.rallazo.pie.pie.PieService")
    ShadowSettings.setCanDrawOverlays(true)
}

/** The texts of the visible text views under this view, in layout order. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The visible view under this one that shows exactly [text]. */
fun View.viewWithText(text: String): View = findViews { it is TextView && it.text.toString() == text }
    .firstOrNull() ?: throw AssertionError("No view shows \"$text\" in ${texts()}")

fun View.findViews(predicate: (View) -> Boolean): List<View> = when {
    visibility != View.VISIBLE -> emptyList()
    // A match is returned without searching its children, so a matching ViewGroup hides matches
    // inside it. Results come in preorder.
    predicate(this) -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViews(predicate) }
    else -> emptyList()
}

/** Clicks the row (the first clickable view up the tree) that shows [text]. */
fun View.clickText(text: String) {
    var view: View? = viewWithText(text)
    // The walk stops at the first clickable ancestor. Above the root view the parent is not a
    // View, so the cast gives null and the assertion fires.
    while (view != null && !view.isClickable) view = view.parent as? View
    (view ?: throw AssertionError("Nothing clickable shows \"$text\"")).performClick()
    // Idling lets the handlers posted by the click run before the caller asserts.
    idle()
}

/** The activity a screen started last, as an intent. */
fun Activity.nextStartedActivity(): Intent? = shadowOf(this).nextStartedActivity

/**
 * Each call removes the intent it returns, so null means no started activity is left to read.
 */
fun Application.nextStartedActivity(): Intent? = shadowOf(this).nextStartedActivity
