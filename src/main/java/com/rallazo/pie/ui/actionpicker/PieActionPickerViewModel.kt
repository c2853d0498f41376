/*
 * Lets the user pick a pie action and hands it back to the caller through the router under
 * key.resultCode. The view model loads every action from actionStore in the background, grouped by
 * category, into its state. A click either returns the action at once or opens a sub-picker (app,
 * app shortcut, key code input, system shortcut or permission request) under one of the private
 * result codes. Each answer comes back on the shared results stream, where a subscription filtered
 * by that code builds the matching action and goes back with it. selectedAction carries an action
 * across the permission screen.
 */
package com.rallazo.pie.ui.actionpicker

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.inputmethod.EditorInfo
import com.rallazo.appshortcutscompat.AppShortcut
import com.rallazo.essentials.apps.AppInfo
import com.rallazo.essentials.picker.TextInputKey
import com.rallazo.essentials.ui.common.ActivityResult
import com.rallazo.essentials.ui.common.ActivityResultKey
import com.rallazo.essentials.ui.common.scope
import com.rallazo.essentials.ui.mvrx.MvRxViewModel
import com.rallazo.essentials.util.ext.coroutinesIo
import com.rallazo.essentials.util.ext.goBackWithResult
import com.rallazo.essentials.util.ext.results
import com.rallazo.injekt.annotations.Factory
import com.rallazo.kommon.core.content.string
import com.rallazo.pie.R
import com.rallazo.pie.data.action.PieAction
import com.rallazo.pie.data.action.PieActionStore
import com.rallazo.pie.ui.apppicker.AppPickerKey
import com.rallazo.pie.ui.appshortcutpicker.AppShortcutPickerKey
import com.rallazo.pie.ui.common.PermissionKey
import com.rallazo.pie.util.permission.PermissionHelper
import com.rallazo.scopes.rx.disposeBy
import com.rallazo.traveler.Router
import com.rallazo.traveler.navigate
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Factory(scopeName = "controller_scope")
class PieActionPickerViewModel(
    private val key: PieActionPickerKey,
    private val actionStore: PieActionStore,
    private val context: Context,
    private val permissionHelper: PermissionHelper,
    private val router: Router,
) : MvRxViewModel<PieActionPickerState>(PieActionPickerState()) {

    /**
     * Each results subscription below only reacts to its own result code, so sub-pickers can share
     * one stream without seeing each other's answers; all of them are disposed with scope.
     */
    init {
        coroutineScope.launch {
            // The state is built first and only then set, so the view sees the grouped list in one
            // update rather than a partial one.
            val state = createState()
            setState { state }
        }

        // app action
        results
            .filter { it.resultCode == RESULT_CODE_APP }
            .map { it.result }
            .ofType<AppInfo>()
            .map { actionStore.createAppAction(it, key.level) }
            .subscribe { router.goBackWithResult(key.resultCode, it) }
            .disposeBy(scope)

        // app shortcut action
        results
            .filter { it.resultCode == RESULT_CODE_APP_SHORTCUT }
            .map { it.result }
            .ofType<Pair<*, *>>()
            .map {
                // The shortcut picker's result is cast as a pair of app and shortcut in that
                // order; a pair holding other types fails the cast inside the stream.
                actionStore.createAppShortcutAction(
                    app = it.first as AppInfo,
                    shortcut = it.second as AppShortcut,
                    level = key.level
                )
            }
            .subscribe { router.goBackWithResult(key.resultCode, it) }
            .disposeBy(scope)

        // keycode action
        results
            .filter { it.resultCode == RESULT_CODE_KEYCODE }
            .map { it.result }
            .ofType<String>()
            // Text that is no number, such as an empty one, gives no action.
            .filter { it.toIntOrNull() != null }
            .map { actionStore.createKeycodeAction(it.toInt()) }
            .subscribe { router.goBackWithResult(key.resultCode, it) }
            .disposeBy(scope)

        // shortcut action
        results
            .filter { it.resultCode == RESULT_CODE_SHORTCUT }
            .map { it.result }
            .ofType<ActivityResult>()
            .filter {
                // A pick-activity result carries no EXTRA_SHORTCUT_INTENT: it is the chosen
                // activity's intent. That activity is then launched for a result under the same
                // code, so its answer returns through this same stream. This first result is
                // dropped. A cancelled screen's result carries no data and is only dropped.
                if (it.data?.getParcelableExtra<Parcelable>(
                        Intent.EXTRA_SHORTCUT_INTENT
                    ) == null
                ) {
                    // With no data there is nothing to launch, so only false is returned and no
                    // action is built.
                    it.data?.let { data ->
                        router.navigate(
                            ActivityResultKey(
                                RESULT_CODE_SHORTCUT,
                                data,
                                RESULT_CODE_SHORTCUT
                            )
                        )
                    }
                    false
                } else {
                    // Reaching here means data holds the shortcut intent, which is why the data!!
                    // in the next step cannot be null.
                    true
                }
            }
            .map { actionStore.createShortcutAction(it.data!!, key.level) }
            .subscribeBy(
                onError = {},
                onNext = { router.goBackWithResult(key.resultCode, it) }
            )
            .disposeBy(scope)

        // permission result
        results
            .filter { it.resultCode == RESULT_CODE_PERMISSION }
            .map { it.result }
            .ofType<Boolean>()
            .filter { it && selectedAction != null }
            .subscribe {
                // Only a granted result (true) gets here, and the action returned is the one
                // actionSelected saved before opening the permission screen.
                router.goBackWithResult(key.resultCode, selectedAction!!)
            }
            .disposeBy(scope)
    }

    /**
     * Set only by actionSelected when permissions are missing and read only by the permission
     * subscription.
     */
    private var selectedAction: PieAction? = null

    fun actionClicked(pickedAction: PieAction) {
        // The first matching branch wins, so a key containing more than one of these markers goes
        // to the earliest one listed.
        when {
            pickedAction.key.contains(PieAction.KEY_APP) -> {
                router.navigate(AppPickerKey(RESULT_CODE_APP))
            }
            pickedAction.key.contains(PieAction.KEY_KEYCODE) -> {
                router.navigate(
                    TextInputKey(
                        title = context.string(R.string.dialog_title_keycode_picker),
                        hint = context.string(R.string.dialog_hint_keycode_picker),
                        inputType = EditorInfo.TYPE_CLASS_NUMBER,
                        resultCode = RESULT_CODE_KEYCODE
                    )
                )
            }
            pickedAction.key.contains(PieAction.KEY_APP_SHORTCUT) -> {
                router.navigate(AppShortcutPickerKey(RESULT_CODE_APP_SHORTCUT))
            }
            // Opens the system activity chooser for apps that offer ACTION_CREATE_SHORTCUT; the
            // chosen activity comes back through the shortcut subscription in init.
            pickedAction.key.contains(PieAction.KEY_SHORTCUT) -> {
                router.navigate(
                    ActivityResultKey(
                        RESULT_CODE_SHORTCUT,
                        Intent(Intent.ACTION_PICK_ACTIVITY).apply {
                            putExtra(
                                Intent.EXTRA_INTENT,
                                Intent(Intent.ACTION_CREATE_SHORTCUT)
                            )
                        },
                        RESULT_CODE_SHORTCUT
                    )
                )
            }
            else -> actionSelected(pickedAction)
        }
    }

    /**
     * Returns the action at once when its flags' permissions are held; otherwise it remembers the
     * action and asks for them, finishing later in the permission subscription.
     */
    private fun actionSelected(action: PieAction) {
        if (permissionHelper.hasPermissions(action.flags)) {
            router.goBackWithResult(key.resultCode, action)
        } else {
            selectedAction = action
            router.navigate(PermissionKey(action.flags, resultCode = RESULT_CODE_PERMISSION))
        }
    }

    /**
     * Example: actions (X, "b"), (X, "a"), (Y, "c") become categories X with "a" then "b", and Y
     * with "c"; categories keep the order in which they first appear.
     */
    private suspend fun createState(): PieActionPickerState {
        return withContext(coroutinesIo) {
            actionStore.createActions()
                .groupBy { it.category }
                .mapValues { it.value.sortedBy { it.title } }
                .map { PieActionCategory(it.key, it.value) }
                .let { PieActionPickerState(it) }
        }
    }

    /**
     * Each code tags one kind of sub-picker so its answer can be told apart on the results stream;
     * the values only need to differ from each other.
     */
    companion object {
        private const val RESULT_CODE_APP = 1111
        private const val RESULT_CODE_APP_SHORTCUT = 2222
        private const val RESULT_CODE_KEYCODE = 3333
        private const val RESULT_CODE_PERMISSION = 4444
        private const val RESULT_CODE_SHORTCUT = 5555
    }
}
