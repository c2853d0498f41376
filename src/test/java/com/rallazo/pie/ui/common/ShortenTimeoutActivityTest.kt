/*
 * Checks that ShortenTimeoutActivity lowers the system screen-off timeout to 0 while it runs,
 * finishes when the screen goes off, and puts the old value back when it is destroyed, but only
 * when the WRITE_SETTINGS app op is allowed. With the op refused, it finishes at once and leaves
 * the timeout alone.
 */
package com.rallazo.pie.ui.common

import android.app.AppOpsManager
import android.content.Intent
import android.os.Process
import android.provider.Settings.System.SCREEN_OFF_TIMEOUT
import android.provider.Settings.System.getInt
import android.provider.Settings.System.putInt
import com.rallazo.pie.app
import com.rallazo.pie.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShortenTimeoutActivityTest {

    @Test
    fun timeoutIsZeroUntilTheActivityFinishes() {
        // A known starting value, to compare the restored timeout against.
        putInt(app.contentResolver, SCREEN_OFF_TIMEOUT, 60000)
        // without WRITE_SETTINGS it closes at once and leaves the timeout
        writeSettings(AppOpsManager.MODE_ERRORED)
        assertTrue(Robolectric.buildActivity(ShortenTimeoutActivity::class.java).setup().get().isFinishing)
        assertEquals(60000, getInt(app.contentResolver, SCREEN_OFF_TIMEOUT))

        writeSettings(AppOpsManager.MODE_ALLOWED)
        val controller = Robolectric.buildActivity(ShortenTimeoutActivity::class.java).setup()
        assertEquals(0, getInt(app.contentResolver, SCREEN_OFF_TIMEOUT))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        assertEquals(60000, getInt(app.contentResolver, SCREEN_OFF_TIMEOUT))
    }

    /**
     * Sets this app's WRITE_SETTINGS mode in the shadow AppOpsManager, which is where the activity
     * checks its permission.
     */
    private fun writeSettings(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)
}
