/*
 * Epoxy grid item that shows one PieColors entry as a card painted in that entry's own palette, so
 * each card previews its colors. The caller must set colors, selected and onMenuClick before bind
 * runs. bind fills in the texts and the radio state, then tints every view from the palette.
 */
package com.rallazo.pie.ui.colors

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.widget.RadioButton

import androidx.annotation.ColorInt
import androidx.core.view.isVisible

import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.essentials.util.ext.andTrue
import com.rallazo.essentials.util.ext.isDark
import com.rallazo.essentials.util.ext.withAlpha
import com.rallazo.pie.R
import com.rallazo.pie.util.ext.showPopupOnClick

import kotlinx.android.synthetic.main.item_pie_colors.*

abstract class PieColorsModel : SimpleEpoxyModel() {

    lateinit var colors: PieColors
    var selected: Boolean = false
    // Receives the item id of the chosen popup menu entry; it is lateinit, so it must be assigned
    // before bind.
    lateinit var onMenuClick: (Int) -> Unit

    override fun bind(holder: EsEpoxyHolder) {
        super.bind(holder)

        with(holder) {
            title.text = colors.title
            desc.text = colors.desc
            // The description shows only for built-in entries, and the menu button below shows
            // only for the others.
            desc.isVisible = colors.builtIn
            radio_button.isChecked = selected
            menu_button.isVisible = !colors.builtIn
            menu_button.showPopupOnClick(
                menuRes = R.menu.item_pie_colors,
                onClick = { onMenuClick(it.itemId).andTrue() })

            val palette = colors.palette
            // white cards get a faint outline so they stay visible on a light background
            card.strokeColor = if (palette.circleColor == Color.WHITE)
                Color.BLACK.withAlpha(0.12f) else Color.TRANSPARENT

            card.setCardBackgroundColor(palette.circleColor)
            content.background = getAdaptiveRippleDrawable(palette.rippleColor)

            // A checked button uses the full item color; an unchecked one uses the same color at
            // 54% alpha.
            radio_button.tint(palette.itemColor, palette.itemColor.withAlpha(0.54f))
            title.setTextColor(palette.itemColor)
            desc.setTextColor(palette.itemColor.withAlpha(0.54f))

            menu_button.background = getAdaptiveRippleDrawable(palette.rippleColor)
            // On dark cards the icon keeps the full item color; on light cards it is dimmed to 54%
            // alpha.
            menu_button.setColorFilter(
                if (palette.circleColor.isDark()) palette.itemColor else palette.itemColor.withAlpha(
                    0.54f
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    // Each card takes exactly one span, whatever the grid width.
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = 1

    private fun RadioButton.tint(
        @ColorInt checked: Int,
        @ColorInt unchecked: Int
    ) {
        // Order matters because ColorStateList uses the first state set that matches, so unchecked
        // maps to colors[0] and checked to colors[1].
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(unchecked, checked)
        buttonTintList = ColorStateList(states, colors)
    }

    private fun getAdaptiveRippleDrawable(@ColorInt pressedColor: Int): Drawable {
        // Content and mask are both null, so only the ripple itself draws, in the given pressed
        // color.
        return RippleDrawable(
                ColorStateList.valueOf(pressedColor),
                null,
                null
            )
    }

}
