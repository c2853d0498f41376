// Stand-in for the maker's essentials library (not served): small extensions.
package com.rallazo.essentials.util.ext

import android.content.Context
import android.graphics.Color
import android.widget.Toast
import androidx.annotation.StringRes
import com.rallazo.essentials.util.ContextAware
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Small helpers: lazies without locking, dispatcher and scheduler shortcuts, bit-flag tests, HSV
 * brightness scaling clamped to 0..1, list swaps and short toasts.
 */
fun <T> unsafeLazy(init: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, init)

val coroutinesIo: CoroutineDispatcher get() = Dispatchers.IO
val coroutinesMain: CoroutineDispatcher get() = Dispatchers.Main
val coroutinesDefault: CoroutineDispatcher get() = Dispatchers.Default

val rxIo: Scheduler get() = Schedulers.io()
val rxMain: Scheduler get() = AndroidSchedulers.mainThread()

fun Int.containsFlag(flag: Int) = this and flag == flag
fun Int.notContainsFlag(flag: Int) = !containsFlag(flag)
fun Int.addFlag(flag: Int) = this or flag
fun Int.removeFlag(flag: Int) = this and flag.inv()

fun Any?.andTrue() = true

/** Dark when its luminance is below the middle. */
fun Int.isDark() = (0.299 * Color.red(this) + 0.587 * Color.green(this) +
        0.114 * Color.blue(this)) / 255 < 0.5

fun Int.darken() = shiftValue(0.8f)
fun Int.lighten() = shiftValue(1.2f)

private fun Int.shiftValue(factor: Float): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    hsv[2] = (hsv[2] * factor).coerceIn(0f, 1f)
    return Color.HSVToColor(Color.alpha(this), hsv)
}

fun Int.withAlpha(alpha: Float) =
    Color.argb((alpha * 255).toInt(), Color.red(this), Color.green(this), Color.blue(this))

fun <T> MutableList<T>.swap(i: Int, j: Int) {
    val item = this[i]
    this[i] = this[j]
    this[j] = item
}

fun Context.toast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun ContextAware.toast(@StringRes message: Int) {
    providedContext.toast(message)
}
