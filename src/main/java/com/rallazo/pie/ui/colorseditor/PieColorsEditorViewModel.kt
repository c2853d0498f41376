/*
 * Backs a screen that edits the six colors of the palette stored under key.key. Each palette the
 * store emits is turned into labelled PieColor entries, which are pushed into state, and the
 * palette is also kept. Clicking an entry records it as selected and opens a color picker tagged
 * with a result code. When an Int result with that code comes back, the selected entry's type
 * picks which palette field to replace, and the new palette is written back to the store. Both
 * subscriptions are disposed with scope.
 */
package com.rallazo.pie.ui.colorseditor

import android.content.Context
import com.rallazo.essentials.picker.ColorPickerKey
import com.rallazo.essentials.ui.common.scope
import com.rallazo.essentials.ui.mvrx.MvRxViewModel
import com.rallazo.essentials.util.ext.results
import com.rallazo.injekt.annotations.Factory
import com.rallazo.kommon.core.content.string
import com.rallazo.pie.R
import com.rallazo.pie.data.colors.PieColorsStore
import com.rallazo.pie.data.colors.PiePalette
import com.rallazo.scopes.rx.disposeBy
import com.rallazo.traveler.Router
import com.rallazo.traveler.navigate

@Factory(scopeName = "controller_scope")
class PieColorsEditorViewModel(
    private val key: PieColorsEditorKey,
    private val context: Context,
    private val pieColorsStore: PieColorsStore,
    private val router: Router
) : MvRxViewModel<PieColorsEditorState>(PieColorsEditorState()) {

    /**
     * Only createColors assigns this, so the result handler needs at least one store emission to
     * have happened before a picked color arrives.
     */
    private lateinit var palette: PiePalette
    /**
     * Set by colorClicked and cleared once a result is applied, so each pick updates at most one
     * field; results arriving while it is null are dropped by the filter below.
     */
    private var selectedColor: PieColor? = null

    init {
        // Results that carry other codes are ignored, and ofType drops any payload that is not an
        // Int.
        results
            .filter { it.resultCode == RESULT_CODE_COLOR_PICKER }
            .map { it.result }
            .ofType(Int::class.javaObjectType)
            .filter { selectedColor != null }
            .subscribe { newColor ->
                val newPalette = selectedColor!!.let {
                    // Only the field that matches the type changes. For example, ITEM with
                    // newColor copies the palette with just itemColor replaced and keeps the other
                    // five values.
                    when (it.type) {
                        ColorType.CIRCLE -> palette.copy(circleColor = newColor)
                        ColorType.ITEM -> palette.copy(itemColor = newColor)
                        ColorType.RIPPLE -> palette.copy(rippleColor = newColor)
                        ColorType.SNAP -> palette.copy(snapColor = newColor)
                        ColorType.POINT -> palette.copy(pointColor = newColor)
                        ColorType.POINT_ICON -> palette.copy(pointIconColor = newColor)
                    }
                }
                // Cleared before saving, so a later result that comes without a new click cannot
                // overwrite a field again.
                selectedColor = null
                pieColorsStore.putCustomColors(key.key, newPalette)
            }
            .disposeBy(scope)

        // Every emission rebuilds the whole list and replaces colors in state; it also refreshes
        // the remembered palette.
        pieColorsStore.observeColors(key.key)
            .map { it.createColors() }
            .subscribe { colors -> setState { copy(colors = colors) } }
            .disposeBy(scope)
    }

    fun colorClicked(color: PieColor) {
        // Recorded before navigating so the result handler knows which field the picked color
        // belongs to.
        selectedColor = color
        router.navigate(
            ColorPickerKey(
                color = color.value,
                showAlphaPicker = true,
                resultCode = RESULT_CODE_COLOR_PICKER
            )
        )
    }

    // also remembers the palette so picked colors can be applied to it
    private fun PiePalette.createColors(): List<PieColor> {
        palette = this
        return listOf(
            PieColor(
                context.string(R.string.pie_color_circle),
                circleColor, ColorType.CIRCLE
            ),
            PieColor(
                context.string(R.string.pie_color_item),
                itemColor, ColorType.ITEM
            ),
            PieColor(
                context.string(R.string.pie_color_ripple),
                rippleColor, ColorType.RIPPLE
            ),
            PieColor(
                context.string(R.string.pie_color_snap),
                snapColor, ColorType.SNAP
            ),
            PieColor(
                context.string(R.string.pie_color_point),
                pointColor, ColorType.POINT
            ),
            PieColor(
                context.string(R.string.pie_color_point_icon),
                pointIconColor, ColorType.POINT_ICON
            )
        )
    }

    private companion object {
        /**
         * Tags picker requests so that init handles only the results of those requests.
         */
        private const val RESULT_CODE_COLOR_PICKER = 1234567
    }
}
