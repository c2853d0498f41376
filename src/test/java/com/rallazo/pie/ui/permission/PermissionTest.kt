/*
 * Tests PermissionActivity, which shows one row per missing permission in a dialog, drops rows as
 * permissions are granted on return, and finishes once none are missing. It also tests that a
 * screen asking for permissions through the router gets a result. request starts the activity with
 * the same intent that PermissionActivity.request builds. Results are read from the shared results
 * stream as pairs of result code and boolean.
 */
package com.rallazo.pie.ui.permission

import android.app.Dialog
import android.provider.Settings
import android.view.View
import com.rallazo.essentials.util.ext.results
import com.rallazo.pie.R
import com.rallazo.pie.app
import com.rallazo.pie.clickText
import com.rallazo.pie.grantPiePermissions
import com.rallazo.pie.idle
import com.rallazo.pie.nextStartedActivity
import com.rallazo.pie.texts
import com.rallazo.pie.ui.common.PermissionKey
import com.rallazo.pie.viewWithText
import com.rallazo.traveler.navigate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class PermissionTest {

    private val accessibility = app.getString(R.string.permission_title_accessibility)
    private val overlay = app.getString(R.string.permission_title_system_overlay)

    /** PermissionActivity as PermissionActivity.request starts it. */
    private fun request(flags: Int): ActivityController<PermissionActivity> {
        // request only starts an intent, so the next started activity is taken and handed to
        // Robolectric to build the activity.
        PermissionActivity.request(app, flags)
        val intent = app.nextStartedActivity()!!
        // setup takes the activity through create, start and resume, and idle lets the dialog
        // show.
        return Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().also { idle() }
    }

    /**
     * The rows are in the dialog's own window, not in the activity's views.
     */
    private fun dialogView(): View = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView

    @Test
    fun showsARowPerMissingPermissionAndFinishesOnceAllAreGranted() {
        // With flags 9, the dialog shows both the accessibility row and the overlay row.
        val activity = request(9)
        assertTrue(dialogView().texts().containsAll(listOf(accessibility, overlay)))

        // the user grants the overlay in the settings and comes back
        activity.pause().stop()
        // The overlay permission is granted while the activity is stopped, so it is seen on resume
        // and its row goes away.
        ShadowSettings.setCanDrawOverlays(true)
        activity.restart().resume()
        idle()
        assertTrue(accessibility in dialogView().texts())
        assertFalse(overlay in dialogView().texts())

        activity.pause().stop()
        grantPiePermissions()
        activity.restart().resume()
        idle()
        // Once nothing is missing, the activity finishes itself.
        assertTrue(activity.get().isFinishing)
    }

    @Test
    fun grantOpensThePermissionsSettings() {
        val activity = request(1)
        val row = dialogView().viewWithText(accessibility).parent as View
        row.findViewById<View>(R.id.grant_button).performClick()
        idle()
        // The row's grant button opens the accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, activity.get().nextStartedActivity()!!.action)
    }

    @Test
    fun aScreenAskingForGrantedPermissionsGetsTrueAndDenyGivesFalse() {
        val activity = request(9)
        // Subscribed before both requests, so both results are recorded.
        val results = results.test()
        // a screen that asks for permissions the app has gets true at once
        grantPiePermissions()
        // The third argument comes back as the result code, here 7 paired with true, because the
        // permissions are already held.
        activity.get().travelerRouter.navigate(PermissionKey(9, false, 7))
        idle()
        // one that asks for a missing one gets false when the user denies it (the setting is
        // written, as AndroidX caches the listeners while it stays unset)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "")
        activity.get().travelerRouter.navigate(PermissionKey(2, false, 8))
        idle()
        dialogView().clickText(app.getString(R.string.action_deny))
        // Results arrive in request order: 7 granted and 8 denied.
        assertEquals(listOf(7 to true, 8 to false), results.values().map { it.resultCode to it.result })
    }
}
