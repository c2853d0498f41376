// Stand-in for the maker's essentials library (not served): resources through whatever provides a
// Context (controllers, Epoxy holders, views of the pie).
package com.rallazo.essentials.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

interface ContextAware {
    val providedContext: Context
}

fun ContextAware.color(@ColorRes res: Int): Int = ContextCompat.getColor(providedContext, res)

fun ContextAware.dimenPx(@DimenRes res: Int): Int =
    providedContext.resources.getDimensionPixelSize(res)

fun ContextAware.dp(dp: Int): Float = dp * providedContext.resources.displayMetrics.density

fun ContextAware.string(@StringRes res: Int, vararg formatArgs: Any): String =
    providedContext.getString(res, *formatArgs)
