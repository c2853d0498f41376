/*
 * Builds the Home settings list by adding preference rows to an EpoxyController, one row per call,
 * in the order the calls run, so moving a call moves its row. HomeControllerEpoxyController keeps
 * the HomeController and is itself an (EpoxyController) -> Unit, so invoke holds the whole list.
 * Some rows are set up inline on the builder. Others pass the builder to a named configurator, and
 * some of those are first built with the controller, as in PieEnabledPreference(controller)(this).
 * The HomeController extension functions at the end forward each builder block to the matching
 * call on the given epoxyController.
 */
package com.rallazo.pie.ui.home

import android.os.Build
import com.airbnb.epoxy.EpoxyController
import com.rallazo.epoxyprefs.CategoryPreferenceModel
import com.rallazo.epoxyprefs.CheckboxPreferenceModel
import com.rallazo.epoxyprefs.MultiSelectListPreferenceModel
import com.rallazo.epoxyprefs.PreferenceModel
import com.rallazo.epoxyprefs.SeekBarPreferenceModel
import com.rallazo.epoxyprefs.SingleItemListPreferenceModel
import com.rallazo.epoxyprefs.SwitchPreferenceModel
import com.rallazo.epoxyprefs.dependency
import com.rallazo.epoxyprefs.entries
import com.rallazo.epoxyprefs.entryValues
import com.rallazo.epoxyprefs.onClickUrl
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.util.UnitValueTextProvider
import com.rallazo.essentials.util.unitValueTextProvider
import com.rallazo.pie.R
import com.rallazo.pie.data.prefs.PieLandscapeOrientation
import com.rallazo.pie.data.prefs.PieLocation
import com.rallazo.pie.data.prefs.PieMode

/**
 * Adds the rows of the Home screen, in the order they are shown.
 */
class HomeControllerEpoxyController(private val controller: HomeController) :
    (EpoxyController) -> Unit {
    /**
     * Every call below runs on each invoke, and only the haptic strength row depends on a
     * condition, so the rows come out the same, in the same order, whenever this runs on the same
     * SDK level.
     */
    override fun invoke(epoxyController: EpoxyController) {
        // Inside each block, this is the row's builder. Configurators built with the controller,
        // like this one, get both the controller and the builder, while others such as
        // TriggerWidthPreference get only the builder.
        controller.switchPreference(epoxyController) {
            PieEnabledPreference(controller)(this)
        }
        // Category rows split the list into sections, and every row added after one follows it
        // until the next categoryPreference call.
        controller.categoryPreference(epoxyController) { NavBarCategoryPreference(this) }
        controller.checkboxPreference(epoxyController) {
            HideNavBarPreference(controller)(this)
        }
        controller.preference(epoxyController) {
            HideNavBarSettingsPreference(controller)(this)
        }
        controller.categoryPreference(epoxyController) {
            key("category_behavior")
            title(R.string.pref_category_behavior)
        }
        controller.singleItemListPreference(epoxyController) {
            // The default must be one of the strings in values_pie_mode, because entries and
            // entryValues are paired by index to show a label for each stored value.
            defaultValue(PieMode.MULTIPLE_PIES.value)
            // This key string is repeated in the dependency calls of the landscape and locations
            // rows, so renaming it means changing those calls too.
            key("pie_mode")
            entries(R.array.entries_pie_mode)
            entryValues(R.array.values_pie_mode)
            summary(R.string.pref_summary_pie_mode)
            title(R.string.pref_title_pie_mode)
        }
        controller.singleItemListPreference(epoxyController) {
            defaultValue(PieLandscapeOrientation.NAV_BAR.value)
            key("pie_landscape_orientation")
            entries(R.array.entries_pie_landscape_orientation)
            entryValues(R.array.values_pie_landscape_orientation)
            summary(R.string.pref_summary_pie_landscape_orientation)
            title(R.string.pref_title_pie_landscape_orientation)
            // Links this row to the stored "pie_mode" value using the two PieMode values given,
            // and how they are applied is decided inside dependency.
            dependency("pie_mode", PieMode.SNAPS.value, PieMode.MULTIPLE_PIES.value)
        }
        controller.multiSelectListPreference(epoxyController) {
            // When nothing is stored yet, three locations start out selected: bottom, left and
            // right.
            defaultValue(
                setOf(
                    PieLocation.BOTTOM.value,
                    PieLocation.LEFT.value,
                    PieLocation.RIGHT.value
                )
            )
            key("pie_locations")
            entries(R.array.entries_pie_locations)
            entryValues(R.array.values_pie_locations)
            summary(R.string.pref_summary_pie_locations)
            title(R.string.pref_title_pie_locations)
            // The same pie_mode key as above, this time with MULTIPLE_PIES passed for both values.
            dependency("pie_mode", PieMode.MULTIPLE_PIES.value, PieMode.MULTIPLE_PIES.value)
        }
        controller.seekBarPreference(epoxyController) {
            // The default of 60 lies inside the 0..200 range set below, and unitValueTextProvider
            // shows the value in pixels, for example 60 as a px value.
            defaultValue(60)
            key("trigger_height")
            summary(R.string.pref_summary_trigger_height)
            title(R.string.pref_title_trigger_height)
            unitValueTextProvider(UnitValueTextProvider.Unit.PX)
            max(200)
            min(0)
        }
        controller.seekBarPreference(epoxyController) {
            // Unlike trigger height, which is configured inline, all the trigger width settings
            // come from TriggerWidthPreference.
            TriggerWidthPreference(this)
        }
        controller.checkboxPreference(epoxyController) {
            TriggerHintPreference(this)
        }
        controller.singleItemListPreference(epoxyController) {
            HapticFeedbackPreference(this)
        }
        controller.multiSelectListPreference(epoxyController) {
            HapticFeedbackTypesPreference(this)
        }
        controller.seekBarPreference(epoxyController) {
            HapticFeedbackTimePreference(this)
        }
        // the strength is set through VibrationEffect, which came with Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On devices below Android O this row is never added, so the list there has one row
            // fewer, and the following rows move up.
            controller.seekBarPreference(epoxyController) { HapticFeedbackStrengthPreference(this) }
        }
        controller.singleItemListPreference(epoxyController) {
            ClickSoundPreference(this)
        }
        controller.multiSelectListPreference(epoxyController) {
            PieClickSoundTypesPreference(this)
        }
        controller.seekBarPreference(epoxyController) {
            LongPressTimePreference(this)
        }
        controller.checkboxPreference(epoxyController) {
            ForceCenteredPreference(this)
        }
        controller.checkboxPreference(epoxyController) {
            // This row and the other configurators called with (controller)(this) are the only
            // ones that receive the HomeController itself.
            StatusOnKeyguardPreference(controller)(this)
        }
        controller.categoryPreference(epoxyController) {
            CategoryStylePreference(this)
        }
        controller.preference(epoxyController) {
            PieSizePreference(controller)(this)
        }
        controller.seekBarPreference(epoxyController) {
            PieSpeedPreference(this)
        }
        controller.seekBarPreference(epoxyController) {
            StatusDelayPreference(this)
        }
        controller.checkboxPreference(epoxyController) {
            BatteryCirclePreference(this)
        }
        controller.checkboxPreference(epoxyController) {
            RotateIconsPreference(this)
        }
        controller.checkboxPreference(epoxyController) {
            MirrorPiePreference(this)
        }
        controller.checkboxPreference(epoxyController) {
            ShowStatusPreference(this)
        }
        controller.preference(epoxyController) {
            NotificationsPreference(controller)(this)
        }
        controller.categoryPreference(epoxyController) {
            BroadcastsCategoryPreference(this)
        }
        // The four broadcast rows are each built with the controller, in this order: turn on, turn
        // off, toggle, state changed.
        controller.preference(epoxyController) {
            BroadcastTurnPieOnPreference(controller)(this)
        }
        controller.preference(epoxyController) {
            BroadcastTurnPieOffPreference(controller)(this)
        }
        controller.preference(epoxyController) {
            BroadcastTogglePiePreference(controller)(this)
        }
        controller.preference(epoxyController) {
            BroadcastPieStateChangedPreference(controller)(this)
        }
        controller.categoryPreference(epoxyController) { MiscCategoryPreference(this) }
        controller.checkboxPreference(epoxyController) { ShowForegroundNotificationPreference(this) }
        controller.categoryPreference(epoxyController) { AboutCategoryPreference(this) }
        controller.preference(epoxyController) { RatePreference(this) }
        controller.preference(epoxyController) { JoinCommunityPreference(this) }
        controller.preference(epoxyController) { MoreAppsPreference(this) }
        // This row is configured inline, and onClickUrl attaches SpecialThanksUrl as the target of
        // its click.
        controller.preference(epoxyController) {
            key("about_special_thanks")
            summary(R.string.pref_summary_special_thanks)
            title(R.string.pref_title_special_thanks)
            onClickUrl(SpecialThanksUrl)
        }
    }
}

/**
 * Each call returns a new HomeControllerEpoxyController, and because the declared type is a plain
 * function, callers only need to invoke it with an EpoxyController.
 */
fun homeEpoxyModels(controller: HomeController): (EpoxyController) -> Unit =
    HomeControllerEpoxyController(controller)

/**
 * Each of these wrappers ignores its HomeController receiver and just returns epoxyController's
 * call of the same name with the same block, so rows go to the controller passed in, and in the
 * order the calls are made.
 */
fun HomeController.switchPreference(epoxyController: EpoxyController, block: SwitchPreferenceModel.Builder.() -> Unit) = epoxyController.switchPreference(block)
fun HomeController.categoryPreference(epoxyController: EpoxyController, block: CategoryPreferenceModel.Builder.() -> Unit) = epoxyController.categoryPreference(block)
fun HomeController.checkboxPreference(epoxyController: EpoxyController, block: CheckboxPreferenceModel.Builder.() -> Unit) = epoxyController.checkboxPreference(block)
fun HomeController.preference(epoxyController: EpoxyController, block: PreferenceModel.Builder.() -> Unit) = epoxyController.preference(block)
fun HomeController.singleItemListPreference(epoxyController: EpoxyController, block: SingleItemListPreferenceModel.Builder.() -> Unit) = epoxyController.singleItemListPreference(block)
fun HomeController.multiSelectListPreference(epoxyController: EpoxyController, block: MultiSelectListPreferenceModel.Builder.() -> Unit) = epoxyController.multiSelectListPreference(block)
fun HomeController.seekBarPreference(epoxyController: EpoxyController, block: SeekBarPreferenceModel.Builder.() -> Unit) = epoxyController.seekBarPreference(block)
