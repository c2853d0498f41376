/*
 * Backs the pie colours screen: it merges the built-in and custom palette keys from PieColorsStore
 * into two titled categories, each entry carrying its live palette, and pushes them plus the
 * active key into MvRx state. Click handlers either act on the store directly or navigate to a
 * text-input, permission or editor screen. Answers from the input and permission screens come back
 * on the shared results stream and are told apart by the private result codes. selectedColors
 * holds a pick that is waiting on a permission answer between colorsClicked and that result.
 */
package com.rallazo.pie.ui.colors

import android.content.Context
import android.text.InputType
import com.rallazo.essentials.picker.TextInputKey
import com.rallazo.essentials.ui.common.scope
import com.rallazo.essentials.ui.mvrx.MvRxViewModel
import com.rallazo.essentials.util.ext.results
import com.rallazo.injekt.annotations.Factory
import com.rallazo.kommon.core.content.string
import com.rallazo.pie.R
import com.rallazo.pie.data.colors.PieColorsStore
import com.rallazo.pie.data.flags.Flags.FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE
import com.rallazo.pie.ui.colorseditor.PieColorsEditorKey
import com.rallazo.pie.ui.common.PermissionKey
import com.rallazo.pie.util.permission.PermissionHelper
import com.rallazo.scopes.rx.disposeBy
import com.rallazo.traveler.Router
import com.rallazo.traveler.navigate
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType

@Factory(scopeName = "controller_scope")
class PieColorsViewModel(
    private val context: Context,
    private val permissionHelper: PermissionHelper,
    private val pieColorsStore: PieColorsStore,
    private val router: Router
) : MvRxViewModel<PieColorsState>(PieColorsState()) {

    /**
     * Set only by colorsClicked when permissions are missing, and read and cleared by the
     * permission-result subscription once access is granted.
     */
    private var selectedColors: PieColors? = null

    init {
        // The text-input dialog opened by addColorsClicked answers here with the typed name, which
        // becomes the new key: it is seeded with the light palette, made active, then opened in
        // the editor.
        results.filter { it.resultCode == RESULT_CODE_NEW_COLORS }
            .map { it.result }
            .ofType<String>()
            .subscribe { key ->
                pieColorsStore.putCustomColors(key, pieColorsStore.lightPalette())
                pieColorsStore.setActiveColors(key)
                router.navigate(PieColorsEditorKey(key))
            }
            .disposeBy(scope)

        // A denial, or a result with no pending pick, is filtered out here, so nothing becomes
        // active and selectedColors keeps its value.
        results.filter { it.resultCode == RESULT_CODE_PERMISSIONS }
            .map { it.result }
            .ofType<Boolean>()
            .filter { granted -> granted && selectedColors != null }
            .subscribe {
                // The filter above has already checked for null; the pick is cleared only after it
                // has been applied.
                val colors = selectedColors!!
                pieColorsStore.setActiveColors(colors.key)
                selectedColors = null
            }
            .disposeBy(scope)

        // Mirrors the store's active key into state, so activation from any path, including those
        // in this class, reaches the UI through this one subscription.
        pieColorsStore.activeColorsKey
            .subscribe { key ->
                setState { copy(activeColors = key) }
            }
            .disposeBy(scope)

        // Each change to the custom key list rebuilds the whole list of entries, and switchMap
        // drops the old per-key palette subscriptions. For example, 6 built-ins plus 2 custom keys
        // give 8 inner palette streams, and a change to any one of them re-emits all 8 entries.
        Observables.combineLatest(
            Observable.just(PieColorsStore.BUILT_IN_COLORS.map { metaFor(it) }),
            pieColorsStore.customColors
                .map { colorsKeys -> colorsKeys.map { metaFor(it) } }
        )
            .map { metas -> metas.first + metas.second }
            .switchMap { metas ->
                // pair every entry with its current palette
                Observable.combineLatest(
                    metas.map { meta ->
                        pieColorsStore.observeColors(meta.key)
                            .map { colors ->
                                PieColors(
                                    key = meta.key,
                                    title = meta.title,
                                    desc = meta.desc,
                                    flags = meta.flags,
                                    builtIn = meta.builtIn,
                                    palette = colors
                                )
                            }
                    }
                ) { colors -> colors.toList().map { it as PieColors } }
            }
            .map { colors ->
                val (builtInColors, customColors) = colors.partition { it.builtIn }
                // partition keeps the input order, so built-ins stay in BUILT_IN_COLORS order and
                // custom entries stay in store order; the built-in category always comes first.
                listOf(
                    PieColorsCategory(
                        title = context.string(R.string.pie_colors_category_built_in),
                        colors = builtInColors
                    ),
                    PieColorsCategory(
                        title = context.string(R.string.pie_colors_category_custom),
                        colors = customColors
                    )
                )
            }
            .subscribe { categories ->
                setState { copy(categories = categories) }
            }
            .disposeBy(scope)
    }

    /**
     * Nothing is created here; the typed key is handled by the RESULT_CODE_NEW_COLORS subscription
     * in init.
     */
    fun addColorsClicked() {
        router.navigate(
            TextInputKey(
                title = context.string(R.string.dialog_title_new_colors),
                hint = context.string(R.string.dialog_hint_new_colors),
                inputType = InputType.TYPE_CLASS_TEXT,
                resultCode = RESULT_CODE_NEW_COLORS
            )
        )
    }

    /**
     * Without the permissions, the pick is saved and applied only once the permission screen
     * reports that access was granted.
     */
    fun colorsClicked(colors: PieColors) {
        if (permissionHelper.hasPermissions(colors.flags)) {
            pieColorsStore.setActiveColors(colors.key)
        } else {
            selectedColors = colors
            router.navigate(
                PermissionKey(
                    permissions = colors.flags,
                    finishActivity = false,
                    resultCode = RESULT_CODE_PERMISSIONS
                )
            )
        }
    }

    /**
     * Menu ids other than edit and delete are ignored.
     */
    fun colorsMenuClicked(colors: PieColors, id: Int) {
        when (id) {
            R.id.action_edit -> router.navigate(PieColorsEditorKey(colors.key))

            R.id.action_delete -> pieColorsStore.removeCustomColors(colors.key)
        }
    }

    fun menuItemClicked(id: Int) {
        when (id) {
            R.id.action_delete_all -> pieColorsStore.deleteAllCustomColors()
        }
    }

    /**
     * Known built-in keys get localized titles and descriptions. Any other key is treated as
     * custom: the key itself is the title, the description is empty and no permission flags are
     * set. Among the built-ins, only "#per_app#" carries a permission flag.
     */
    private fun metaFor(key: String): PieColorsMeta {
        return when (key) {
            "#shuffled_material#" -> PieColorsMeta(
                key = key,
                title = context.string(R.string.pie_colors_title_shuffled_material),
                desc = context.string(R.string.pie_colors_desc_shuffled_material),
                flags = 0,
                builtIn = true
            )

            "#light#" -> PieColorsMeta(
                key = key,
                title = context.string(R.string.pie_colors_title_light),
                desc = context.string(R.string.pie_colors_desc_light),
                flags = 0,
                builtIn = true
            )

            "#sky#" -> PieColorsMeta(
                key = key,
                title = context.string(R.string.pie_colors_title_sky),
                desc = context.string(R.string.pie_colors_desc_sky),
                flags = 0,
                builtIn = true
            )

            "#dark#" -> PieColorsMeta(
                key = key,
                title = context.string(R.string.pie_colors_title_dark),
                desc = context.string(R.string.pie_colors_desc_dark),
                flags = 0,
                builtIn = true
            )

            "#twilight#" -> PieColorsMeta(
                key = key,
                title = context.string(R.string.pie_colors_title_twilight),
                desc = context.string(R.string.pie_colors_desc_twilight),
                flags = 0,
                builtIn = true
            )

            "#per_app#" -> PieColorsMeta(
                key = key,
                title = context.string(R.string.pie_colors_title_per_app),
                desc = context.string(R.string.pie_colors_desc_per_app),
                flags = FLAG_REQUIRES_PERMISSION_ACCESSIBILITY_SERVICE,
                builtIn = true
            )

            else -> PieColorsMeta(
                key = key,
                title = key,
                desc = "",
                flags = 0,
                builtIn = false
            )
        }
    }

    /**
     * Two distinct codes let the init subscriptions pick out their own answers from the shared
     * results stream.
     */
    private companion object {
        private const val RESULT_CODE_PERMISSIONS = 23567
        private const val RESULT_CODE_NEW_COLORS = 24567
    }
}
