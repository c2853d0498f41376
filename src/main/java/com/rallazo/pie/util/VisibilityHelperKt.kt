package com.rallazo.pie.util

import android.view.View
import com.rallazo.pie.R

/**
 * Passing false hides instead. The animate flag is passed on either way.
 */
inline fun VisibilityHelper.show(show: Boolean, animate: Boolean = true) {
    if (show) show(animate) else hide(animate)
}

inline fun VisibilityHelper.hide(hide: Boolean, animate: Boolean = true) {
    if (hide) hide(animate) else show(animate)
}

fun View.show(animate: Boolean) = visibilityHelper.show(animate)

inline fun View.show(show: Boolean, animate: Boolean = true) = visibilityHelper.show(show, animate)

fun View.hide(animate: Boolean = true) = visibilityHelper.hide(animate)

inline fun View.hide(hide: Boolean, animate: Boolean = true) = visibilityHelper.hide(hide, animate)

/**
 * There is one helper per view, cached in a view tag so animation state lasts across calls. It is
 * created on first access.
 */
val View.visibilityHelper: VisibilityHelper
    get() = (getTag(R.id.tag_visibility_helper) as? VisibilityHelper) ?: run {
        VisibilityHelper(this).also { setTag(R.id.tag_visibility_helper, it) }
    }
