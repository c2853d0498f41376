/*
 * Holds the editing state for one icon, starting from the key's icon, and sends the current icon
 * back through the router under the key's result code whenever a state is delivered. It merges in
 * the store's active palette and any icon chosen on the picker screen. The click and size handlers
 * only rewrite the icon in state, so every edit reaches the caller through that same state
 * subscription.
 */
package com.rallazo.pie.ui.iconeditor

import com.rallazo.essentials.ui.common.scope
import com.rallazo.essentials.ui.mvrx.MvRxViewModel
import com.rallazo.essentials.util.ext.addFlag
import com.rallazo.essentials.util.ext.containsFlag
import com.rallazo.essentials.util.ext.removeFlag
import com.rallazo.essentials.util.ext.results
import com.rallazo.essentials.util.ext.sendResult
import com.rallazo.injekt.annotations.Factory
import com.rallazo.pie.data.colors.PieColorsStore
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.pie.ui.iconpicker.PieIconPickerKey
import com.rallazo.scopes.rx.disposeBy
import com.rallazo.traveler.Router
import com.rallazo.traveler.navigate
import io.reactivex.rxkotlin.ofType

@Factory(scopeName = "controller_scope")
class PieIconEditorViewModel(
    private val key: PieIconEditorKey,
    private val colorsStore: PieColorsStore,
    private val router: Router
) : MvRxViewModel<PieIconState>(PieIconState(key.icon)) {

    init {
        // Any state delivered here re-sends the icon, including states produced by palette
        // changes, so the caller gets the latest edit without a separate save step.
        subscribe {
            router.sendResult(key.resultCode, it.icon)
        }

        // The palette is stored alongside the icon so the screen can render it; it never changes
        // the icon itself.
        colorsStore.activeColors
            .subscribe { setState { copy(currentPalette = it) } }
            .disposeBy(scope)

        // Only results tagged with the picker's code and holding a PieIcon replace the edited
        // icon; any other result is dropped.
        results
            .filter { it.resultCode == RESULT_CODE_ICON_PICKER }
            .map { it.result }
            .ofType<PieIcon>()
            .subscribe { setState { copy(icon = it) } }
            .disposeBy(scope)
    }

    fun changeIconClicked() {
        // The picker answers under RESULT_CODE_ICON_PICKER, which is the code the results stream
        // above filters on.
        router.navigate(PieIconPickerKey(RESULT_CODE_ICON_PICKER))
    }

    fun sizeChanged(size: Int) {
        // Only the size is replaced; the copy keeps every other field of the icon.
        setState { copy(icon = icon.copy(size = size)) }
    }

    fun toggleTintIconClicked() {
        // Flips FLAG_DO_NOT_TINT: it is removed when already set and added when absent.
        setState {
            copy(
                icon = icon.copy(
                    flags = if (icon.flags.containsFlag(PieIcon.FLAG_DO_NOT_TINT))
                        icon.flags.removeFlag(PieIcon.FLAG_DO_NOT_TINT)
                    else
                        icon.flags.addFlag(PieIcon.FLAG_DO_NOT_TINT)
                )
            )
        }
    }

    private companion object {
        private const val RESULT_CODE_ICON_PICKER = 8679
    }
}
