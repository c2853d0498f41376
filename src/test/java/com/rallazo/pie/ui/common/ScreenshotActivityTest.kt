/*
 * Robolectric tests for the screenshot flow. ScreenshotActivity gets the storage permission and
 * the user's consent to capture the screen, then starts ScreenshotService; the service captures a
 * frame, saves it under Pictures/Screenshots and posts a notification whose delete action starts
 * the service again to remove the file. Two shadows play the system's part: ScreenMirror posts one
 * frame into the virtual display's surface, and ScreenFrame hands back that frame with padded
 * rows. A refused permission or refused consent finishes the activity without starting the
 * service.
 */
package com.rallazo.pie.ui.common

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.rallazo.pie.app
import com.rallazo.pie.data.service.ScreenshotService
import com.rallazo.pie.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageReader
import java.io.File
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScreenshotActivityTest.ScreenMirror::class, ScreenshotActivityTest.ScreenFrame::class])
class ScreenshotActivityTest {

    @Test
    fun consentedCaptureIsSavedAndNotified() {
        // Granted beforehand, so the activity goes straight to asking for consent.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(ScreenshotActivity::class.java).setup().get()
        // the system's consent dialog answers with a projection token
        val projection = Binder().apply { attachInterface(object : IMediaProjection.Default() {}, IMediaProjection.Stub.DESCRIPTOR) }
        val consent = Intent().putExtras(Bundle().apply { putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, projection) })
        // Answers the consent request the activity started with RESULT_OK and the token. The
        // activity then finishes and starts the service.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, consent)
        assertTrue(activity.isFinishing)

        // The service is built from the intent the activity started it with, under start id 1.
        // idle() runs the posted frame and the save.
        Robolectric.buildService(ScreenshotService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idle()
        val screenshot = File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots").listFiles()!!.single()
        val saved = BitmapFactory.decodeFile(screenshot.path)
        val screen = Point().also { activity.windowManager.defaultDisplay.getRealSize(it) }
        // The saved bitmap has exactly the real display size, so the 32 padding bytes per row add
        // no width.
        assertEquals(screen.x to screen.y, saved.width to saved.height)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(2, notification.actions.size) // share and delete

        // The second action deletes the screenshot. It starts the service again, and the file is
        // gone after that start command.
        notification.actions[1].actionIntent.send()
        Robolectric.buildService(ScreenshotService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 2)
        assertFalse(screenshot.exists())
    }

    @Test
    fun refusedStorageOrCaptureTakesNoScreenshot() {
        val activity = Robolectric.buildActivity(ScreenshotActivity::class.java).setup().get()
        // The storage request is answered with a denial, which finishes the activity.
        activity.onRequestPermissionsResult(1234, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(activity.isFinishing)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val second = Robolectric.buildActivity(ScreenshotActivity::class.java).setup().get()
        // Consent cancelled with no data: the activity finishes, and no service has been started
        // by either activity.
        shadowOf(second).receiveResult(shadowOf(second).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(second.isFinishing)
        assertNull(shadowOf(app).nextStartedService)
    }

    /** The system's side of the capture: it mirrors the screen into the virtual display's surface. */
    @Implements(MediaProjection::class)
    class ScreenMirror {
        @Implementation
        fun createVirtualDisplay(name: String, width: Int, height: Int, dpi: Int, flags: Int, surface: Surface,
                                 callback: VirtualDisplay.Callback?, handler: Handler?): VirtualDisplay {
            // Posted to the main looper, so the frame arrives after the display exists; locking
            // and posting the canvas pushes one frame to the surface's reader.
            Handler(Looper.getMainLooper()).post { surface.unlockCanvasAndPost(surface.lockCanvas(null)) }
            // A virtual display from Robolectric's DisplayManager, created with the same values;
            // that method takes the surface before the flags.
            return app.getSystemService(DisplayManager::class.java)
                .createVirtualDisplay(name, width, height, dpi, surface, flags)
        }
    }

    /** A mirrored frame: RGBA pixels in rows padded by 32 bytes, as graphics buffers may be. */
    @Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
    class ScreenFrame : ShadowImageReader.ShadowSurfaceImage() {
        @Implementation
        fun getPlanes(): Array<Image.Plane> {
            // Four bytes per RGBA pixel plus 32 bytes of padding: a width of 320 gives a stride of
            // 1312 bytes, of which 1280 are pixels.
            val rowStride = getWidth() * 4 + 32
            // allocate zero-fills the buffer; the test checks only the saved image's size.
            val pixels = ByteBuffer.allocate(rowStride * getHeight())
            return arrayOf(object : Image.Plane() {
                override fun getRowStride() = rowStride
                override fun getPixelStride() = 4
                override fun getBuffer() = pixels
            })
        }
    }
}
