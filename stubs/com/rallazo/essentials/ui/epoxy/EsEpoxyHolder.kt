// Stand-in for the maker's essentials library (not served): Epoxy holders and models whose view
// is reached through synthetic views, with click and long-click attributes.
package com.rallazo.essentials.ui.epoxy

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.rallazo.essentials.util.ContextAware
import kotlinx.android.extensions.LayoutContainer

class EsEpoxyHolder : EpoxyHolder(), LayoutContainer, ContextAware {
    override lateinit var containerView: View
        private set

    override val providedContext: Context get() = containerView.context

    override fun bindView(itemView: View) {
        containerView = itemView
    }
}

abstract class SimpleEpoxyModel : EpoxyModelWithHolder<EsEpoxyHolder>() {
    var onClick: ((View) -> Unit)? = null
    var onLongClick: ((View) -> Boolean)? = null

    override fun bind(holder: EsEpoxyHolder) {
        super.bind(holder)
        val view = holder.containerView
        onClick?.let { click -> view.setOnClickListener { click(it) } } ?: view.setOnClickListener(null)
        onLongClick?.let { click -> view.setOnLongClickListener { click(it) } }
            ?: view.setOnLongClickListener(null)
        view.isClickable = onClick != null
        view.isLongClickable = onLongClick != null
    }

    override fun unbind(holder: EsEpoxyHolder) {
        holder.containerView.setOnClickListener(null)
        holder.containerView.setOnLongClickListener(null)
        super.unbind(holder)
    }
}

abstract class SimpleLoadingModel : SimpleEpoxyModel() {
    var progressColor: Int = 0
    var progressColorRes: Int = 0

    override fun bind(holder: EsEpoxyHolder) {
        super.bind(holder)
        val progressBar = holder.containerView.findViewById<android.widget.ProgressBar>(
            com.rallazo.essentials.R.id.es_progress_bar)
        val color = if (progressColorRes != 0) holder.providedContext.getColor(progressColorRes)
        else progressColor
        progressBar.indeterminateTintList =
            if (color != 0) android.content.res.ColorStateList.valueOf(color) else null
    }
}

abstract class SimpleTextModel : SimpleEpoxyModel() {
    var text: String? = null
    var textRes: Int = 0

    override fun bind(holder: EsEpoxyHolder) {
        super.bind(holder)
        holder.containerView.findViewById<android.widget.TextView>(com.rallazo.essentials.R.id.es_text)
            .text = if (textRes != 0) holder.providedContext.getString(textRes) else text
    }
}

fun EpoxyController.simpleLoading(init: SimpleLoadingModelBuilder.() -> Unit) {
    SimpleLoadingModel_().apply(init).addTo(this)
}

fun EpoxyController.simpleText(init: SimpleTextModelBuilder.() -> Unit) {
    SimpleTextModel_().apply(init).addTo(this)
}
