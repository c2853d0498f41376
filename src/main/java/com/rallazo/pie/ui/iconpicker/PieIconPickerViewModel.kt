/*
 * Lets the user choose an icon from four sources (an app, a built-in resource, a local image or a
 * URL) and returns it as a PieIcon. optionClicked opens a sub-screen or an activity, tagged with
 * one of the private result codes. The subscriptions made in init listen for each code, build the
 * matching PieIcon and go back to the caller with key.resultCode. Local images are decoded, scaled
 * down, rotated and saved in CustomIconsStore off the main thread. The state holds only the fixed
 * option list, which a coroutine sets once at construction.
 */
package com.rallazo.pie.ui.iconpicker

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.view.inputmethod.EditorInfo
import com.rallazo.essentials.apps.AppInfo
import com.rallazo.essentials.picker.TextInputKey
import com.rallazo.essentials.ui.common.ActivityResult
import com.rallazo.essentials.ui.common.ActivityResultKey
import com.rallazo.essentials.ui.common.isOk
import com.rallazo.essentials.ui.common.scope
import com.rallazo.essentials.ui.mvrx.MvRxViewModel
import com.rallazo.essentials.util.ext.goBackWithResult
import com.rallazo.essentials.util.ext.results
import com.rallazo.essentials.util.ext.rxIo
import com.rallazo.essentials.util.ext.rxMain
import com.rallazo.injekt.annotations.Factory
import com.rallazo.kommon.core.content.dp
import com.rallazo.kommon.core.content.string
import com.rallazo.pie.R
import com.rallazo.pie.data.icon.CustomIconsStore
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.pie.ui.apppicker.AppPickerKey
import com.rallazo.pie.ui.iconpicker.builtiniconpicker.BuiltInIconPickerKey
import com.rallazo.pie.util.ext.uniqueKey
import com.rallazo.scopes.rx.disposeBy
import com.rallazo.traveler.Router
import com.rallazo.traveler.navigate
import io.reactivex.Maybe
import kotlinx.coroutines.launch
import java.io.FileNotFoundException
import kotlin.math.max

@Factory(scopeName = "controller_scope")
class PieIconPickerViewModel(
    private val key: PieIconPickerKey,
    private val context: Context,
    private val customIconsStore: CustomIconsStore,
    private val router: Router
) : MvRxViewModel<PieIconPickerState>(PieIconPickerState()) {

    /**
     * The result streams are subscribed at construction, so they exist before optionClicked can
     * send the user anywhere, and disposeBy(scope) ends them with the view model's scope.
     */
    init {
        coroutineScope.launch {
            val state = createState()
            setState { state }
        }

        // An app pick becomes a big app icon keyed by package name, marked so it is not tinted.
        router.results<AppInfo>(RESULT_CODE_APP)
            .map { PieIcon(PieIcon.TYPE_APP, it.packageName, PieIcon.SIZE_BIG, PieIcon.FLAG_DO_NOT_TINT) }
            .subscribe { router.goBackWithResult(key.resultCode, it) }
            .disposeBy(scope)

        router.results<String>(RESULT_CODE_BUILT_IN)
            .map { PieIcon(PieIcon.TYPE_RESOURCE, it) }
            .subscribe { router.goBackWithResult(key.resultCode, it) }
            .disposeBy(scope)

        // Results the activity did not mark OK are dropped. The `!!` calls assume an OK result
        // always carries an intent with a Uri. flatMapMaybe lets each image load on the IO
        // scheduler, and observeOn brings the result back to main before navigating.
        router.results<ActivityResult>(RESULT_CODE_LOCAL)
            .filter { it.isOk }
            .flatMapMaybe { activityResult ->
                Maybe
                    .fromCallable {
                        val shortcutIcon = loadShortcutIcon(activityResult.data!!.data!!)
                        // The bitmap is stored under a fresh key before the key is emitted, so the
                        // TYPE_CUSTOM icon built below can refer to it.
                        val key = uniqueKey()
                        customIconsStore.putCustomIcon(key, shortcutIcon)
                        key
                    }
                    .subscribeOn(rxIo)
                    // An image that can't be read gives no icon, and the picker stays open.
                    .onErrorComplete()
            }
            .observeOn(rxMain)
            .map { PieIcon(PieIcon.TYPE_CUSTOM, it, PieIcon.SIZE_BIG) }
            .subscribe { router.goBackWithResult(key.resultCode, it) }
            .disposeBy(scope)

        router.results<String>(RESULT_CODE_URL)
            .map { PieIcon(PieIcon.TYPE_URL, it, PieIcon.SIZE_BIG, PieIcon.FLAG_DO_NOT_TINT) }
            .subscribe { router.goBackWithResult(key.resultCode, it) }
            .disposeBy(scope)
    }

    /**
     * Each option sends the result code that init listens for, so the answer comes back to the
     * matching stream.
     */
    fun optionClicked(option: IconPickerOption) {
        when (option.type) {
            IconPickerOption.Type.APP -> router.navigate(AppPickerKey(RESULT_CODE_APP))
            IconPickerOption.Type.BUILT_IN ->
                router.navigate(BuiltInIconPickerKey(RESULT_CODE_BUILT_IN))
            IconPickerOption.Type.LOCAL -> {
                val getContentIntent = Intent(Intent.ACTION_GET_CONTENT)
                getContentIntent.addCategory(Intent.CATEGORY_DEFAULT)
                getContentIntent.type = "image/*"
                val pickImageIntent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                pickImageIntent.addCategory(Intent.CATEGORY_DEFAULT)
                pickImageIntent.type = "image/*"
                val chooserIntent = Intent.createChooser(getContentIntent, "")
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    arrayOf(pickImageIntent)
                )
                router.navigate(ActivityResultKey(RESULT_CODE_LOCAL, chooserIntent, RESULT_CODE_LOCAL))
            }
            // The URL is typed into a text dialog with a URI input type, and the entered string
            // comes back under RESULT_CODE_URL.
            IconPickerOption.Type.URL -> router.navigate(
                TextInputKey(
                    context.string(R.string.dialog_title_url_input),
                    context.string(R.string.dialog_hint_url_input),
                    EditorInfo.TYPE_TEXT_VARIATION_URI,
                    resultCode = RESULT_CODE_URL
                )
            )
        }
    }

    /**
     * Builds a fixed list of the same four options, in this order, and nothing else.
     */
    private fun createState(): PieIconPickerState {
        val options = mutableListOf(
            IconPickerOption(
                R.string.icon_picker_option_title_app,
                R.string.icon_picker_option_desc_app,
                R.drawable.ic_apps,
                IconPickerOption.Type.APP
            ),
            IconPickerOption(
                R.string.icon_picker_option_title_built_in,
                R.string.icon_picker_option_desc_built_in,
                R.drawable.ic_pie_logo,
                IconPickerOption.Type.BUILT_IN
            ),
            IconPickerOption(
                R.string.icon_picker_option_title_local,
                R.string.icon_picker_option_desc_local,
                R.drawable.ic_folder,
                IconPickerOption.Type.LOCAL
            ),
            IconPickerOption(
                R.string.icon_picker_option_title_url,
                R.string.icon_picker_option_desc_url,
                R.drawable.ic_web,
                IconPickerOption.Type.URL
            )
        )
        return PieIconPickerState(options)
    }

    /**
     * Decodes in two passes. The first reads only the bounds. The second decodes with a sample
     * size chosen so the image nears the context.dp(56) limit. Example: with a limit of 168 px, a
     * 1000x500 image gives ratios of about 5.95 and 2.98. The larger one truncates to 5, which
     * BitmapFactory rounds down to a power of two, 4, so the result is 250x125.
     */
    @Throws(FileNotFoundException::class)
    private fun loadShortcutIcon(data: Uri): Bitmap {
        var ins = context.contentResolver.openInputStream(data)
        var sourceImageWidth: Int
        var sourceImageHeight: Int
        val onlyBoundsOptions = BitmapFactory.Options()
        onlyBoundsOptions.inJustDecodeBounds = true
        BitmapFactory.decodeStream(ins, null, onlyBoundsOptions)
        ins!!.close()

        val orientation = getOrientation(data)

        // For 90 and 270 degrees, width and height are swapped so the sizes describe the image as
        // it will be after rotation.
        if (orientation == 90 || orientation == 270) {
            sourceImageWidth = onlyBoundsOptions.outHeight
            sourceImageHeight = onlyBoundsOptions.outWidth
        } else {
            sourceImageWidth = onlyBoundsOptions.outWidth
            sourceImageHeight = onlyBoundsOptions.outHeight
        }

        // The first decode used up the stream, so it is opened again for the real decode.
        ins = context.contentResolver.openInputStream(data)
        var bitmap = when {
            sourceImageWidth > context.dp(56) || sourceImageHeight > context.dp(56) -> {
                val widthRatio = sourceImageWidth / context.dp(56).toFloat()
                val heightRatio = sourceImageHeight / context.dp(56).toFloat()
                val sampleSize = max(widthRatio, heightRatio)
                val bitmapOptions = BitmapFactory.Options()
                bitmapOptions.inSampleSize = sampleSize.toInt()
                BitmapFactory.decodeStream(ins, null, bitmapOptions)!!
            }
            else -> BitmapFactory.decodeStream(ins)
        }
        ins!!.close()

        // Correct orientation
        if (orientation > 0) {
            val matrix = Matrix()
            matrix.postRotate(orientation.toFloat())
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        return bitmap
    }

    /**
     * Reads the MediaStore orientation column for the Uri. It returns -1 when the cursor has
     * anything other than exactly one row, and 0 when the query fails, throws or returns null.
     */
    private fun getOrientation(selectedImageUri: Uri): Int {
        try {
            val cursor =
                context.contentResolver.query(selectedImageUri, arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), null, null, null)!!

            // The cursor is closed on every way out, the early return and a failed read too.
            cursor.use {
                if (cursor.count != 1) return -1

                cursor.moveToFirst()
                return cursor.getInt(0)
            }

        } catch (ignored: Exception) {
        }
        return 0
    }

    /**
     * The codes are distinct, so each stream in init receives only its own source's results.
     */
    companion object {
        private const val RESULT_CODE_APP = 56
        private const val RESULT_CODE_BUILT_IN = 57
        private const val RESULT_CODE_LOCAL = 58
        private const val RESULT_CODE_URL = 59
    }
}
