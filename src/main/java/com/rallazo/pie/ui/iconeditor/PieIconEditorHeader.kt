/*
 * Renders the editor's preview header: a card filled with the palette's circle color, holding the
 * icon. The icon is tinted with the palette's item color and sized from its size constant. Epoxy
 * sets both attributes before binding. Each bind restyles the card and the icon, then begins a
 * delayed transition on the card.
 */
package com.rallazo.pie.ui.iconeditor

import android.graphics.Color
import android.graphics.PorterDuff
import android.transition.TransitionManager
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.google.android.material.card.MaterialCardView
import com.rallazo.essentials.ui.epoxy.EsEpoxyHolder
import com.rallazo.essentials.ui.epoxy.SimpleEpoxyModel
import com.rallazo.essentials.util.dp
import com.rallazo.essentials.util.ext.withAlpha
import com.rallazo.pie.R
import com.rallazo.pie.data.colors.PiePalette
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.pie.ui.common.PieIconImageView

@EpoxyModelClass(layout = R.layout.item_icon_editor_header)
abstract class PieIconEditorHeader : SimpleEpoxyModel() {

    /**
     * This is lateinit and bind reads it, so it must be set before the model is bound.
     */
    @EpoxyAttribute
    lateinit var icon: PieIcon

    @EpoxyAttribute
    lateinit var currentPalette: PiePalette

    override fun bind(holder: EsEpoxyHolder) {
        super.bind(holder)

        (holder.containerView as MaterialCardView).apply {
            // A white card gets a black outline at 12% alpha, and any other circle color gets a
            // transparent stroke.
            strokeColor =
                if (currentPalette.circleColor == Color.WHITE) {
                    Color.BLACK.withAlpha(0.12f)
                } else {
                    Color.TRANSPARENT
                }
            setCardBackgroundColor(currentPalette.circleColor)
        }

        holder.containerView!!.findViewById<PieIconImageView>(R.id.pie_icon).apply {
            setColorFilter(currentPalette.itemColor, PorterDuff.Mode.SRC_IN)
            icon = this@PieIconEditorHeader.icon
            layoutParams = layoutParams.apply {
                // Maps the size constant to a square side in dp, so SIZE_BIG gives 72dp by 72dp.
                // Unknown values fall back to 48dp, the same as SIZE_DEFAULT.
                height = when (this@PieIconEditorHeader.icon.size) {
                    PieIcon.SIZE_SMALL -> holder.dp(36)
                    PieIcon.SIZE_DEFAULT -> holder.dp(48)
                    PieIcon.SIZE_BIG -> holder.dp(72)
                    PieIcon.SIZE_SUPER_BIG -> holder.dp(96)
                    else -> holder.dp(48)
                }.toInt()
                width = height
            }
        }

        TransitionManager.beginDelayedTransition(holder.containerView as ViewGroup)
    }
}
