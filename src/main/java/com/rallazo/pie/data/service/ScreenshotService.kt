/*
 * Captures the screen once through a MediaProjection permission obtained elsewhere, saves the
 * capture as a JPEG and posts a notification with view, share and delete actions. The companion's
 * takeScreenshot starts this service with the projection result, and onStartCommand routes each
 * intent by its action, either to capture or to deletion. A capture plays a click sound and
 * mirrors the real display into an ImageReader through a virtual display. On the first frame it
 * tears the capture down, writes the file, indexes it with the media scanner and notifies. The
 * delete action comes back to this same service carrying the file and cancels the notification
 * under the shared NOTIFICATION_ID.
 */
package com.rallazo.pie.data.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.media.ImageReader
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.rallazo.essentials.data.base.EsService
import com.rallazo.injekt.inject
import com.rallazo.kommon.core.content.string
import com.rallazo.pie.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScreenshotService : EsService() {

    companion object {
        private const val EXTRA_RESULT_CODE = "result_code"
        private const val EXTRA_DATA = "data"

        private const val VIRTUAL_SCREEN_NAME = "screenshot"
        private const val SCREENSHOT_DATE_FORMAT = "yyyyMMdd-HHmmss"
        /**
         * Posting and cancelling share this one ID, so a new screenshot replaces the previous
         * notification, and delete cancels whichever notification is showing.
         */
        private const val NOTIFICATION_ID = 2

        private const val NOTIFICATION_CHANNEL_ID = "screenshot"

        private const val EXTRA_PATH = "path"
        private const val ACTION_DELETE_SCREENSHOT = "delete_screenshot"

        private const val MIME_TYPE_IMAGE = "image/*"

        private const val ACTION_TAKE_SCREENSHOT = "take_screenshot"

        /**
         * resultCode and data are passed unchanged to getMediaProjection, which reads them back
         * under EXTRA_RESULT_CODE and EXTRA_DATA in the private takeScreenshot.
         */
        fun takeScreenshot(context: Context, resultCode: Int, data: Intent) {
            val startIntent = Intent(context, ScreenshotService::class.java)
            startIntent.action = ACTION_TAKE_SCREENSHOT
            startIntent.putExtra(EXTRA_RESULT_CODE, resultCode)
            startIntent.putExtra(EXTRA_DATA, data)
            context.startService(startIntent)
        }

    }

    private val mediaProjectionManager: MediaProjectionManager by inject()
    private val notificationManager: NotificationManager by inject()
    private val windowManager: WindowManager by inject()

    /** Where screenshots are saved, and the only folder the delete action deletes in. */
    private val screenshotsDirectory
        get() = File(Environment.getExternalStorageDirectory().absolutePath + "/Pictures/Screenshots")

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a null action returns straight to the base handling. An unknown action
        // falls through the when and reaches the same return.
        when (intent?.action ?: return super.onStartCommand(intent, flags, startId)) {
            ACTION_TAKE_SCREENSHOT -> takeScreenshot(intent)
            ACTION_DELETE_SCREENSHOT -> deleteScreenshot(intent)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun deleteScreenshot(intent: Intent) {
        notificationManager.cancel(NOTIFICATION_ID)
        // The file arrives as the Serializable File put into the delete action in
        // showScreenshotNotification. Only a file in the screenshots folder is deleted.
        val file = intent.getSerializableExtra(EXTRA_PATH) as File
        // Comparing canonical forms resolves ".." segments and symbolic links, so only a file
        // whose real parent is the screenshots folder itself passes. A file in a subfolder or
        // anywhere else is left alone.
        if (file.canonicalFile.parentFile != screenshotsDirectory.canonicalFile) return
        file.delete()
        // Rescanning the deleted path lets the media store drop its entry for the file.
        MediaScannerConnection.scanFile(
            this,
            arrayOf(file.path),
            null, null
        )
    }

    private fun takeScreenshot(intent: Intent) {
        playScreenshotSound()
        // -1 is only a fallback for a missing extra. The !! on the next line throws if the
        // projection data is absent.
        val resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, -1)
        val data = intent.getParcelableExtra<Intent>(EXTRA_DATA)!!
        val mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data)

        // Without a projection there is nothing to capture, even though the sound has already
        // played.
        if (mediaProjection == null) {
            return
        }

        val size = Point()
        windowManager.defaultDisplay.getRealSize(size)

        // maxImages of 2 lets the reader buffer a second frame while the listener handles the
        // first. The listener closes everything after one image.
        val imageReader = ImageReader.newInstance(
            size.x,
            size.y,
            PixelFormat.RGBA_8888,
            2
        )

        // The virtual display takes the reader's size and the device density, so each frame
        // matches the real screen pixel for pixel.
        val virtualDisplay = mediaProjection.createVirtualDisplay(
            VIRTUAL_SCREEN_NAME,
            imageReader.width,
            imageReader.height,
            resources.displayMetrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
            imageReader.surface, null, null
        )

        imageReader.setOnImageAvailableListener({ reader ->
            val image = reader.acquireLatestImage()
            val planes = image.planes
            val buffer = planes[0].buffer
            val pixelStride = planes[0].pixelStride
            val rowStride = planes[0].rowStride
            // The buffer's rows can be wider than the image. For example, with width 1080,
            // pixelStride 4 and rowStride 4352, rowPadding is 4352 - 4320 = 32 bytes. That is 32 /
            // 4 = 8 pixels, so the bitmap is made 1088 wide and the raw copy fits row for row.
            val rowPadding = rowStride - pixelStride * reader.width

            var bitmap = Bitmap.createBitmap(
                reader.width + rowPadding / pixelStride,
                reader.height, Bitmap.Config.ARGB_8888
            )

            bitmap.copyPixelsFromBuffer(buffer)

            // crop away the row padding
            if (bitmap.width > image.width) {
                val ret = Bitmap.createBitmap(
                    bitmap, 0, 0,
                    reader.width, reader.height, null, false
                )

                bitmap.recycle()
                bitmap = ret
            }

            // Releasing the reader, the virtual display and the projection after the first frame
            // makes the capture single-shot, so no further frames arrive.
            image.close()
            reader.close()
            virtualDisplay.release()
            mediaProjection.stop()

            // Names have one-second resolution. Two captures within the same second get the same
            // name, and saveScreenshot deletes the older file before writing.
            val fileDate = SimpleDateFormat(
                SCREENSHOT_DATE_FORMAT,
                Locale.getDefault()
            ).format(Date(System.currentTimeMillis()))

            val path = File(
                screenshotsDirectory,
                "Screenshot_$" + fileDate + ".jpg"
            )

            // Save before scanning and notifying, since both read the file. Nothing is scanned or
            // notified when the file could not be written.
            if (!saveScreenshot(bitmap, path)) {
                bitmap.recycle()
                return@setOnImageAvailableListener
            }
            MediaScannerConnection.scanFile(
                this,
                arrayOf(path.absolutePath),
                null, null
            )

            showScreenshotNotification(bitmap, path)
            bitmap.recycle()
        }, null)
    }

    /**
     * Failures are logged and give false, so the caller neither scans nor notifies.
     */
    private fun saveScreenshot(bitmap: Bitmap, path: File): Boolean {
        val directory = path.parentFile
        // The result of mkdirs is not checked. If the folder is still missing, opening the stream
        // throws, and the catch returns false.
        if (!directory.exists()) directory.mkdirs()
        if (path.exists()) path.delete()
        var fos: FileOutputStream? = null
        return try {
            fos = FileOutputStream(path)
            // compress's own success flag becomes the result. Quality 90 is on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // The stream is closed on every path, and a failing close is only logged without
            // changing the value already being returned.
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O on. Before that, the builder's channel
        // id has no effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        // IMPORTANCE_LOW shows the notification without sound.
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            string(R.string.notif_channel_name_screenshot),
            NotificationManager.IMPORTANCE_LOW
        )

        notificationManager.createNotificationChannel(channel)
    }

    private fun showScreenshotNotification(bitmap: Bitmap, path: File) {
        // Under FLAG_UPDATE_CURRENT, request code 199 always maps to the same PendingIntent, and
        // its extras are replaced each time. The delete action therefore carries the path of the
        // latest screenshot.
        val deleteScreenshotAction =
            PendingIntent.getService(
                this, 199,
                Intent(this, ScreenshotService::class.java).apply {
                    action = ACTION_DELETE_SCREENSHOT
                    putExtra(EXTRA_PATH, path)
                }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )

        val viewIntent = Intent(Intent.ACTION_VIEW)
        val shareIntent = Intent(Intent.ACTION_SEND)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val screenshotUri = FileProvider.getUriForFile(
                this,
                "com.rallazo.pie.fileProvider",
                path
            )

            viewIntent.setDataAndType(screenshotUri, MIME_TYPE_IMAGE)
            shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri)
            shareIntent.type = MIME_TYPE_IMAGE
        } else {
            // Before N, the plain file URI is passed directly, and NEW_TASK lets the activity
            // start from this non-activity context.
            val screenshotUri = Uri.fromFile(path)
            viewIntent.setDataAndType(screenshotUri, MIME_TYPE_IMAGE)
            viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri)
            shareIntent.type = MIME_TYPE_IMAGE
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // Separate request codes 13 and 14 keep the view and share PendingIntents distinct, and
        // FLAG_UPDATE_CURRENT refreshes each one for the newest file.
        val pendingIntent =
            PendingIntent.getActivity(
                this, 13, viewIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        val shareAction =
            PendingIntent.getActivity(
                this, 14, shareIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )


        // With auto-cancel off, tapping to view leaves the notification in place, so share and
        // delete stay reachable.
        val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setAutoCancel(false)
            .setContentTitle(string(R.string.notif_title_screenshot))
            .setContentText(string(R.string.notif_text_screenshot))
            .setSmallIcon(R.drawable.ic_photo_album)
            .setLargeIcon(bitmap)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
            .setContentIntent(pendingIntent)
            .addAction(
                NotificationCompat.Action(
                    R.drawable.ic_share,
                    string(R.string.action_share),
                    shareAction
                )
            )
            .addAction(
                NotificationCompat.Action(
                    R.drawable.ic_delete,
                    string(R.string.action_delete),
                    deleteScreenshotAction
                )
            ).build()

        notificationManager.notify(NOTIFICATION_ID, notification)
    }


    private fun playScreenshotSound() {
        // The sound is best-effort. MediaPlayer.create returns null when the file can't be played,
        // and the resulting exception is only logged. The player is released once it has played.
        try {
            val soundUri = Uri.parse("file:///system/media/audio/ui/camera_click.ogg")
            val mediaPlayer = MediaPlayer.create(this, soundUri)
            // Each capture creates its own player, and each player frees itself when playback
            // ends.
            mediaPlayer.setOnCompletionListener { it.release() }
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
