/*
 * Extensions on View. Two color-filter setters remember the last color and mode in view tags and
 * skip an unchanged pair. One helper inflates the text fab layout into a ViewGroup. The popup
 * helpers build, fill and show a PopupMenu anchored to the view, either at once or on every click.
 */
package com.rallazo.pie.util.ext

import android.graphics.PorterDuff
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu
import com.rallazo.kommon.core.view.inflate
import com.rallazo.pie.R

// no-op default for the popup init block
private val initStub: PopupMenu.() -> Unit = {}

/**
 * The last color and mode are kept in view tags so an unchanged filter is not applied again. A
 * missing or non-Int tag forces the first apply.
 */
inline fun View.setBackgroundColorFilterIfChanged(
    @ColorInt color: Int,
    mode: PorterDuff.Mode
) {
    val colorTag = getTag(R.id.tag_bg_color_filter_color)
    // Example: the tags hold red and SRC_IN. A call with red and SRC_IN does nothing, while red
    // with MULTIPLY reapplies the filter and stores the new mode.
    if (colorTag !is Int || color != colorTag ||
        mode != getTag(R.id.tag_bg_color_filter_mode)
    ) {
        // The tags are written before the filter is applied, so the next call compares against
        // this pair.
        setTag(R.id.tag_bg_color_filter_color, color)
        setTag(R.id.tag_bg_color_filter_mode, mode)
        // The view must have a background here.
        background.setColorFilter(color, mode)
    }
}

inline fun ImageView.setColorFilterIfChanged(
    @ColorInt color: Int,
    mode: PorterDuff.Mode
) {
    val colorTag = getTag(R.id.tag_color_filter_color)
    // This is the same check as the background variant but with separate tag ids, so a view's
    // background filter and image filter are tracked apart.
    if (colorTag !is Int || color != colorTag ||
        mode != getTag(R.id.tag_color_filter_mode)
    ) {
        setTag(R.id.tag_color_filter_color, color)
        setTag(R.id.tag_color_filter_mode, mode)
        setColorFilter(color, mode)
    }
}

/**
 * Inflates the text fab only when this view is a ViewGroup. Returns this view either way.
 */
fun View.addTextFab(): View = apply {
    (this as? ViewGroup)
        ?.inflate(R.layout.view_text_fab, true)
}

fun View.showPopupOnClick(
    @MenuRes menuRes: Int,
    gravity: Int = 0,
    init: PopupMenu.() -> Unit = initStub,
    onClick: (MenuItem) -> Boolean
) {
    // A new PopupMenu is built on each click, so init runs again every time.
    setOnClickListener { showPopup(menuRes, gravity, init, onClick) }
}


fun View.showPopup(
    @MenuRes menuRes: Int,
    gravity: Int = 0,
    init: PopupMenu.() -> Unit = initStub,
    onClick: (MenuItem) -> Boolean
) {
    val menu =
        PopupMenu(context, this, gravity)
    // A menuRes of 0 skips inflation, so init can add the items itself.
    if (menuRes != 0) {
        menu.inflate(menuRes)
    }
    // Runs after inflation, so init can change the inflated items.
    menu.init()
    // The listener's Boolean tells PopupMenu whether the click was handled.
    menu.setOnMenuItemClickListener(onClick)
    menu.show()
}
