// Stand-in for the maker's kommon library (not served): View helpers.
package com.rallazo.kommon.core.view

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

fun View.color(@ColorRes res: Int): Int = ContextCompat.getColor(context, res)

fun View.dimenPx(@DimenRes res: Int): Float = resources.getDimension(res)

fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

val Menu.items: List<MenuItem> get() = (0 until size()).map { getItem(it) }
