// Stand-in for the maker's essentials library (not served): a text input dialog and a colour
// picker dialog (a grid of colours: material-dialogs' own colour chooser needs a newer AndroidX), which send the typed text or the picked colour back under the caller's result
// code.
package com.rallazo.essentials.picker

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.customListAdapter
import com.rallazo.essentials.ui.base.EsDialogController
import com.rallazo.essentials.ui.traveler.NavOptions
import com.rallazo.essentials.ui.traveler.dialog
import com.rallazo.essentials.ui.traveler.key.ControllerKey
import com.rallazo.essentials.util.ext.goBackWithResult
import com.rallazo.injekt.inject
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TextInputKey(
    val title: String,
    val hint: String,
    val inputType: Int,
    val resultCode: Int
) : ControllerKey(::TextInputDialog, NavOptions().dialog())

class TextInputDialog : EsDialogController() {
    private val key by inject<TextInputKey>()

    override fun onCreateDialog(savedViewState: Bundle?) = MaterialDialog(activity)
        .title(text = key.title)
        .input(hint = key.hint, inputType = key.inputType) { _, text ->
            travelerRouter.goBackWithResult(key.resultCode, text.toString())
        }
        .positiveButton(android.R.string.ok)
        .negativeButton(android.R.string.cancel)
}

@Parcelize
data class ColorPickerKey(
    val color: Int,
    val showAlphaPicker: Boolean,
    val resultCode: Int
) : ControllerKey(::ColorPickerDialog, NavOptions().dialog())

/** A grid of colours; a tap picks one. */
class ColorPickerDialog : EsDialogController() {
    private val key by inject<ColorPickerKey>()

    override fun onCreateDialog(savedViewState: Bundle?): MaterialDialog {
        val alpha = if (key.showAlphaPicker) Color.alpha(key.color) else 0xff
        val colors = (listOf(key.color) + COLORS.map { ColorUtils.setAlphaComponent(it, alpha) }).distinct()
        val size = (48 * activity.resources.displayMetrics.density).toInt()
        return MaterialDialog(activity)
            .customListAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = colors.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply {
                        layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(8, 8, 8, 8) }
                    }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder.itemView.setBackgroundColor(colors[position])
                    holder.itemView.setOnClickListener {
                        travelerRouter.goBackWithResult(key.resultCode, colors[position])
                    }
                }
            }, GridLayoutManager(activity, 5))
            .negativeButton(android.R.string.cancel)
    }

    private companion object {
        val COLORS = intArrayOf(Color.WHITE, 0xff9e9e9e.toInt(), 0xff212121.toInt(), Color.BLACK,
            0xfff44336.toInt(), 0xffe91e63.toInt(), 0xff9c27b0.toInt(), 0xff3f51b5.toInt(),
            0xff2196f3.toInt(), 0xff009688.toInt(), 0xff4caf50.toInt(), 0xffffeb3b.toInt(),
            0xffff9800.toInt(), 0xff795548.toInt())
    }
}
