/*
 * Edits one pie item, starting from the item in the key and sending every published state back to
 * the caller through the router. onClick opens the icon editor or action picker with one of four
 * private result codes. The matching stream in init takes the reply and merges it into the item's
 * click or long-click action. The state subscription then forwards the updated item together with
 * the key's level and index, so the caller can tell which slot changed.
 */
package com.rallazo.pie.ui.itemeditor

import com.rallazo.essentials.ui.common.scope
import com.rallazo.essentials.ui.mvrx.MvRxViewModel
import com.rallazo.essentials.util.ext.results
import com.rallazo.essentials.util.ext.sendResult
import com.rallazo.injekt.annotations.Factory
import com.rallazo.pie.data.action.PieAction
import com.rallazo.pie.data.icon.PieIcon
import com.rallazo.pie.ui.actionpicker.PieActionPickerKey
import com.rallazo.pie.ui.iconeditor.PieIconEditorKey
import com.rallazo.scopes.rx.disposeBy
import com.rallazo.traveler.Router
import com.rallazo.traveler.navigate

@Factory(scopeName = "controller_scope")
class PieItemEditorViewModel(
    private val key: PieItemEditorKey,
    private val router: Router
) : MvRxViewModel<PieItemEditorState>(
    PieItemEditorState(item = key.item)
) {

    /**
     * Each of the four streams accepts only one result code and one result type, so a reply lands
     * only in the field that asked for it. Each stream is disposed with the view model's scope.
     */
    init {
        // The icon editor returns a single icon, and it replaces the icon of every state of the
        // click action while keeping the keys. For example, a map with two entries still has two
        // entries, both holding the new icon.
        results
            .filter { it.resultCode == RESULT_CODE_ICON_EDITOR_CLICK }
            .map { it.result }
            .ofType(PieIcon::class.java)
            .subscribe { icon ->
                withState { state ->
                    val newStates = state.item.click
                        .states
                        .mapValues { icon }

                    setState {
                        copy(
                            item = item.copy(
                                click = item.click.copy(
                                    states = newStates
                                )
                            )
                        )
                    }
                }
            }
            .disposeBy(scope)

        // Works like the click stream above, but writes to the long-click action instead.
        results
            .filter { it.resultCode == RESULT_CODE_ICON_EDITOR_LONG_CLICK }
            .map { it.result }
            .ofType(PieIcon::class.java)
            .subscribe { icon ->
                withState { state ->
                    val newStates = state.item.longClick
                        ?.states
                        .orEmpty()
                        .mapValues { icon }

                    setState {
                        copy(
                            item = item.copy(
                                longClick = item.longClick!!.copy(
                                    states = newStates
                                )
                            )
                        )
                    }
                }
            }
            .disposeBy(scope)

        // A picked action replaces the whole click action, so the states it brings replace the old
        // icons as well.
        results
            .filter { it.resultCode == RESULT_CODE_ACTION_PICKER_CLICK }
            .map { it.result }
            .ofType(PieAction::class.java)
            .subscribe { action ->
                setState {
                    copy(
                        item = item.copy(
                            click = action
                        )
                    )
                }
            }
            .disposeBy(scope)

        results
            .filter { it.resultCode == RESULT_CODE_ACTION_PICKER_LONG_CLICK }
            .map { it.result }
            .ofType(PieAction::class.java)
            .subscribe { action ->
                setState {
                    copy(
                        item = item.copy(
                            longClick = action
                        )
                    )
                }
            }
            .disposeBy(scope)

        // Each state is reported under the caller's result code, not one of the private codes
        // below. This happens on every change, including changes that came from result streams.
        subscribe { state ->
            router.sendResult(
                key.resultCode,
                PieItemEditorResult(state.item, key.level, key.index)
            )
        }
    }

    /**
     * longClick selects which of the item's two actions the chosen action applies to.
     */
    fun onClick(longClick: Boolean, action: Action) {
        withState { state ->
            when (action) {
                Action.EDIT_ICON -> {
                    if (!longClick) {
                        // Only the first state's icon is opened for editing, since the reply is
                        // written to all states anyway.
                        val icon = state.item.click.states.values.first()
                        router.navigate(
                            PieIconEditorKey(
                                icon = icon,
                                resultCode = RESULT_CODE_ICON_EDITOR_CLICK
                            )
                        )
                    } else {
                        // Without a long-click action there is no icon to edit, so nothing opens.
                        if (state.item.longClick == null) return@withState
                        val icon = state.item.longClick.states.values.first()
                        router.navigate(
                            PieIconEditorKey(
                                icon = icon,
                                resultCode = RESULT_CODE_ICON_EDITOR_LONG_CLICK
                            )
                        )
                    }
                }
                // The picker receives the item's level for both click kinds; only the result code
                // differs.
                Action.CHANGE_ACTION -> {
                    if (!longClick) {
                        router.navigate(
                            PieActionPickerKey(
                                level = state.item.level,
                                resultCode = RESULT_CODE_ACTION_PICKER_CLICK
                            )
                        )
                    } else {
                        router.navigate(
                            PieActionPickerKey(
                                level = state.item.level,
                                resultCode = RESULT_CODE_ACTION_PICKER_LONG_CLICK
                            )
                        )
                    }
                }
                // This clears the long-click action whatever longClick is; the click action is
                // never cleared.
                Action.CLEAR_ACTION -> setState {
                    copy(item = item.copy(longClick = null))
                }
            }.let { }
        }
    }

    enum class Action {
        EDIT_ICON, CHANGE_ACTION, CLEAR_ACTION
    }

    /**
     * These codes tie each navigation in onClick to its result stream in init.
     */
    private companion object {
        private const val RESULT_CODE_ACTION_PICKER_CLICK = 9875
        private const val RESULT_CODE_ACTION_PICKER_LONG_CLICK = 9876
        private const val RESULT_CODE_ICON_EDITOR_CLICK = 9877
        private const val RESULT_CODE_ICON_EDITOR_LONG_CLICK = 9878
    }

}
