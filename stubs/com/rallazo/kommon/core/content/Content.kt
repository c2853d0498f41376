// Stand-in for the maker's kommon library (not served): Context helpers.
package com.rallazo.kommon.core.content

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

fun Context.color(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

fun Context.dimenPx(@DimenRes res: Int): Int = resources.getDimensionPixelSize(res)

fun Context.dp(dp: Int): Float = dp * resources.displayMetrics.density

fun Context.drawable(@DrawableRes res: Int): Drawable = ContextCompat.getDrawable(this, res)!!

fun Context.string(@StringRes res: Int): String = getString(res)

inline fun <reified T : Activity> Context.intent(): Intent = Intent(this, T::class.java)

fun intentFilterOf(vararg actions: String) = IntentFilter().apply { actions.forEach { addAction(it) } }

val intentInitStub: Intent.() -> Unit = {}

fun Intent.newTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
