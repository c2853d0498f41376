/*
 * Opens the pie size screen from the home list and checks that releasing the item size seek bar
 * stores the size in prefs, with progress 5 stored as 75.
 */
package com.rallazo.pie.ui.size

import android.widget.SeekBar
import com.rallazo.injekt.get
import com.rallazo.pie.app
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.findViews
import com.rallazo.pie.idle
import com.rallazo.pie.startMainActivity
import com.rallazo.pie.ui.home.row
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PieSizeTest {

    @Test
    fun seekBarStoresTheSize() {
        val prefs = app.get<Prefs>()
        prefs.firstStart.set(false)
        val decor = startMainActivity().get().window.decorView
        decor.row("pie_size").performClick()
        idle()
        val seekBar = decor.row("pie_item_size").findViews { it is SeekBar }.single() as SeekBar
        seekBar.progress = 5
        // Setting progress does not end a touch, so the stop callback, which stores the value, is
        // called by hand.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        idle()
        assertEquals(75, prefs.pieItemSize.get())
    }
}
