/*
 * Loads a PieIcon at a given level into this image view through Glide, with disk and memory
 * caching turned off and an error drawable shown on failure. The color filter and tint are not
 * given to the ImageView itself; they are kept in fields and applied to whatever drawable is
 * currently shown. Setting icon or level starts a new load. A new drawable, filter or tint
 * reapplies the colors. Icons flagged FLAG_DO_NOT_TINT get both cleared instead. Subclasses can
 * react to window attach and detach through two empty hooks.
 */
package com.rallazo.pie.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.rallazo.essentials.util.ext.containsFlag
import com.rallazo.pie.R
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.pie.util.PieIconRequest

open class PieIconImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // color filter and tint are kept here and applied to the drawable directly
    private var cachedColorFilter: ColorFilter? = null
    private var cachedImageTintList: ColorStateList? = null

    /**
     * Runs after the superclass constructor and after the cached-field initializers, and copies
     * the filter and tint that the superclass reports into the cached fields through the
     * overridden setters.
     */
    init {
        colorFilter = colorFilter
        imageTintList = imageTintList
    }

    var icon: PieIcon? = null
        set(value) {
            // The equality guard stops a repeated assignment of the same icon from starting
            // another Glide load.
            if (field == value) return
            field = value
            updateIcon()
        }

    var level: Int = 0
        set(value) {
            if (field == value) return
            field = value
            updateIcon()
        }

    override fun setImageDrawable(drawable: Drawable?) {
        // Glide delivers its result through this method, so the colors are reapplied each time a
        // new drawable arrives. Passing the same drawable again does nothing.
        if (getDrawable() != drawable) {
            super.setImageDrawable(drawable)
            updateColors()
        }
    }

    /**
     * The superclass is not called, so the filter only ever reaches the drawable, through
     * updateColors.
     */
    override fun setColorFilter(cf: ColorFilter?) {
        if (cachedColorFilter != cf) {
            cachedColorFilter = cf
            updateColors()
        }
    }

    override fun setImageTintList(tint: ColorStateList?) {
        if (cachedImageTintList != tint) {
            cachedImageTintList = tint
            updateColors()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached()
    }

    open fun attached() {
    }

    open fun detached() {
    }

    private fun updateIcon() {
        icon?.let {
            // No cache is used, so every change of icon or level rebuilds the drawable.
            Glide.with(this)
                .load(PieIconRequest(it, level))
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(R.drawable.ic_error)
                )
                .into(this)
        } ?: run {
            // A null icon clears the image rather than leaving the previous icon on screen.
            setImageDrawable(null)
        }

        // This applies colors to the drawable that is already showing. A drawable that Glide loads
        // later is colored when it arrives through setImageDrawable.
        updateColors()
    }

    private fun updateColors() {
        // Nothing happens when either the icon or the drawable is null.
        icon?.let { icon ->
            drawable?.let { drawable ->
                // icons with this flag keep their own colors
                if (!icon.flags.containsFlag(PieIcon.FLAG_DO_NOT_TINT)) {
                    drawable.colorFilter = cachedColorFilter
                    drawable.setTintList(cachedImageTintList)
                } else {
                    drawable.colorFilter = null
                    drawable.setTintList(null)
                }
            }
        }
    }

}
