/*
 * Resolves the launcher activity class from the package manager's launch intent and drives it to
 * resumed. It then advances two seconds of simulated main-looper time and collects the visible
 * texts depth-first. Finally it draws the decor view into an ARGB_8888 bitmap and compresses it to
 * PNG. The closing note depends on the robolectric.graphicsMode system property.
 */
package com.rallazo.pie

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The start command (see README), not a test: starts the app on Robolectric as a user would (the
 * App from the manifest, then the launcher activity from its launcher intent), prints the texts the
 * screen shows and saves the window as target/start-screen.png. The picture needs Robolectric's
 * native graphics (pom.xml's start profile turns them on where Robolectric has them).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the run when the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class comes from the intent's component, and asSubclass throws if it is not an
        // Activity. setup() drives the activity through create, start and resume.
        val activity: Activity = Robolectric.buildActivity(
            Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val decor = activity.window.decorView
        println("Shown by ${activity.javaClass.name}:")
        texts(decor).forEach { println("  $it") }

        // The bitmap takes the decor view's laid-out size, so drawing into it captures the whole
        // window.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window saved to ${file.absolutePath}" +
            if (System.getProperty("robolectric.graphicsMode") == "NATIVE") ""
            else " (blank: Robolectric has no native graphics on this machine)")
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE hides its whole
     * subtree, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
