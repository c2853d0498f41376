/*
 * Builds the app's home settings screen as a scrolling list of preference rows and keeps a few
 * stored flags consistent with what the device allows. onViewCreated gives the fast-scroll
 * RecyclerView a linear layout and a divider decoration, then passes setPreferences a builder
 * callback that adds rows in display order under category headers. Some rows react to input:
 * toggles that check permissions or an installed companion app before accepting a change, rows
 * that open other screens, URL rows, and broadcast rows that copy their action string. Views are
 * fetched through a lazily filled id-to-View cache, which onDestroyView clears after detaching the
 * adapter. The four public dependency fields must be assigned before the view is created, because
 * onViewCreated and their getters throw while they are null.
 */
package com.rallazo.pie.ui.home;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.airbnb.epoxy.EpoxyController;
import com.rallazo.epoxyprefs.AbstractListPreferenceModel;
import com.rallazo.epoxyprefs.CategoryPreferenceModel;
import com.rallazo.epoxyprefs.CheckboxPreferenceModel;
import com.rallazo.epoxyprefs.ListPreferenceBuilders;
import com.rallazo.epoxyprefs.MultiSelectListPreferenceModel;
import com.rallazo.epoxyprefs.PreferenceBuilders;
import com.rallazo.epoxyprefs.PreferenceDividerDecoration;
import com.rallazo.epoxyprefs.PreferenceEpoxyController;
import com.rallazo.epoxyprefs.PreferenceEpoxyControllerExtensions;
import com.rallazo.epoxyprefs.PreferenceModel;
import com.rallazo.epoxyprefs.SeekBarPreferenceModel;
import com.rallazo.epoxyprefs.SingleItemListPreferenceModel;
import com.rallazo.epoxyprefs.SwitchPreferenceModel;
import com.rallazo.essentials.ui.base.BaseFragment;
import com.rallazo.essentials.ui.common.toolbar.ToolbarOwner;
import com.rallazo.essentials.util.ContextAware;
import com.rallazo.essentials.util.UnitValueTextProvider;
import com.rallazo.essentials.util.ext.RecyclerViewExtensions;
import com.rallazo.pie.R;
import com.rallazo.pie.ViewIds;
import com.rallazo.pie.data.prefs.PiePrefs;
import com.rallazo.pie.ui.common.DonationsDestination;
import com.rallazo.pie.ui.common.InstallHideNavBarDestination;
import com.rallazo.pie.ui.common.PermissionDestination;
import com.rallazo.pie.ui.notifications.NotificationsDestination;
import com.rallazo.pie.ui.size.PieSizeDestination;
import com.rallazo.pie.util.NavBarController;
import com.rallazo.pie.util.XposedUtil;
import com.rallazo.pie.util.permission.PermissionHelper;
import com.rallazo.traveler.RouterExtensions;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import es.dmoral.toasty.Toasty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.HashMap;

public final class HomeFragment
extends BaseFragment
implements ToolbarOwner {
    /**
     * Maps a view id (boxed Integer) to the View found for it. Created on the first
     * findCachedViewById call and emptied by clearFindViewByIdCache, so entries never outlive the
     * view hierarchy they came from.
     */
    private HashMap viewCache;
    /**
     * Nothing in this class assigns these four dependencies. Each matching getter, and the direct
     * reads in onViewCreated, throw an uninitialized-property exception while the field is still
     * null.
     */
    public ClipboardManager clipboardManager;
    public NavBarController navBarController;
    public PermissionHelper permissionHelper;
    public PiePrefs prefs;
    /**
     * Returned by getLayoutRes; the layout it names must contain the toolbar and list ids that the
     * lookups below use.
     */
    private final int layoutRes = R.layout.fragment_list;
    /**
     * Returned by getTitleRes to supply the screen title.
     */
    private final int titleRes = R.string.screen_label_home;

    // Clicking the preference copies the given text to the clipboard and shows a toast
    private final void copyToClipboard(PreferenceModel.Builder builder, final String text) {
        // Captures the fragment and the text to copy. A single instance serves every click on the
        // row, so each tap copies the same string and shows a new toast.
        final class CopyOnClick extends Lambda implements Function1 {
            CopyOnClick() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                // Untyped entry point of Function1; it casts the argument and forwards to the
                // typed overload, which returns true every time.
                return invoke((PreferenceModel) object);
            }

            public final boolean invoke(PreferenceModel it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // android.content.ClipboardManager.setText replaces the current clip with this
                // plain text. getClipboardManager throws if the field was never assigned.
                HomeFragment.this.getClipboardManager().setText((CharSequence) text);
                ContextAware contextAware = HomeFragment.this;
                // The message has no format arguments, so an empty array is passed and getString
                // returns the resource text unchanged.
                Object[] args = new Object[0];
                Context context = contextAware.getProvidedContext();
                Object[] argsCopy = Arrays.copyOf(args, args.length);
                String message = context.getString(R.string.msg_copied_to_clipboard,
                        Arrays.copyOf(argsCopy, argsCopy.length));
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(messageRes, *args)");
                // Toasty.info builds an info-styled toast for the context, and the toast is shown
                // right away; the click returns true once the toast is up.
                Toast toast = Toasty.info(context, (CharSequence) message);
                toast.show();
                Intrinsics.checkExpressionValueIsNotNull(toast, "Toasty.info(this, message).apply { show() }");
                return true;
            }
        }
        // Installs the handler on the builder only. The row still has to be built and added to a
        // controller by the caller to appear.
        PreferenceBuilders.setOnClick(builder, (Function1) new CopyOnClick());
    }

    /**
     * Static entry point that forwards to the private method, so the preference-building callback
     * in onViewCreated can attach copy-on-click to each broadcast row by passing the fragment in.
     */
    public static final void copyToClipboard(HomeFragment homeFragment, PreferenceModel.Builder builder, String text) {
        homeFragment.copyToClipboard(builder, text);
    }

    @Override
    public Toolbar getToolbar() {
        // Found through the view cache, so this returns null when the fragment has no view yet or
        // after it was destroyed.
        return (Toolbar) this.findCachedViewById(ViewIds.Id.toolbar);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The base call runs first; after it the list is configured, the rows are built, and last
        // the stored flags are reset to match current conditions.
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The cache lookup needs the view returned by getView; before view creation it would be
        // null and the null check below would throw.
        FastScrollRecyclerView list = (FastScrollRecyclerView) this.findCachedViewById(ViewIds.Id.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        Context context = this.requireContext();
        // LinearLayoutManager with only a context lays rows out vertically, one per line.
        list.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(context));
        FastScrollRecyclerView decoratedList = (FastScrollRecyclerView) this.findCachedViewById(ViewIds.Id.list);
        Context requiredContext = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(requiredContext, "requireContext()");
        // The decoration is added to the list instance of this view. A destroyed view is not
        // reused, because the cache is cleared in onDestroyView, so decorations do not pile up on
        // one list.
        decoratedList.addItemDecoration((RecyclerView.ItemDecoration) new PreferenceDividerDecoration(requiredContext));
        // Same cached instance as the two lookups above; the repeated lookup returns the entry
        // stored on the first call.
        FastScrollRecyclerView preferenceList = (FastScrollRecyclerView) this.findCachedViewById(ViewIds.Id.list);
        Intrinsics.checkExpressionValueIsNotNull(preferenceList, "list");
        // Invoked with the preference controller as receiver. Each block below creates a builder
        // with the controller's context, sets a key, a default and resources, builds the model and
        // adds it. Rows appear in the order they are added, so moving a block moves its row on
        // screen.
        final class BuildPreferences extends Lambda implements Function1 {
            BuildPreferences() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                // Function1 must return an object; the typed overload has no result, so
                // Unit.INSTANCE is returned.
                invoke((PreferenceEpoxyController) object);
                return Unit.INSTANCE;
            }

            public final void invoke(PreferenceEpoxyController preferenceEpoxyController) {
                Intrinsics.checkParameterIsNotNull(preferenceEpoxyController, "$receiver");
                // Configures the top switch; it sets a key, title and summary but no default
                // value.
                final class PieEnabledSwitch extends Lambda implements Function1 {
                    PieEnabledSwitch() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object object) {
                        invoke((SwitchPreferenceModel.Builder) object);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(SwitchPreferenceModel.Builder switchBuilder) {
                        Intrinsics.checkParameterIsNotNull(switchBuilder, "$receiver");
                        // Later code reads this setting through prefs.getPieEnabled() and resets
                        // it to false when permissions are missing.
                        switchBuilder.setKey("pie_enabled");
                        PreferenceModel.Builder pieEnabled = (PreferenceModel.Builder) switchBuilder;
                        PreferenceBuilders.setSummaryRes(pieEnabled, R.string.pref_summary_pie_enabled);
                        PreferenceBuilders.setTitleRes(pieEnabled, R.string.pref_title_pie_enabled);
                        // Change guard for the switch. The boolean it returns answers whether the
                        // new value is accepted.
                        final class PieEnabledChange extends Lambda implements Function2 {
                            PieEnabledChange() {
                                super(2);
                            }

                            @Override
                            public Object invoke(Object object, Object object2) {
                                return invoke((PreferenceModel) object, object2);
                            }

                            /**
                             * Only a switch-on is checked. For example, turning it on while
                             * hasPermissions() is false opens the permission screen and returns
                             * false; turning it off always returns true.
                             */
                            public final boolean invoke(PreferenceModel preference, Object newValue) {
                                Intrinsics.checkParameterIsNotNull(preference, "<anonymous parameter 0>");
                                // Intrinsics throws on a null newValue, so the Boolean cast below
                                // never sees null.
                                Intrinsics.checkParameterIsNotNull(newValue, "newValue");
                                // Turning the pie on without the needed permissions opens the permission screen instead
                                if ((Boolean) newValue && !HomeFragment.this.getPermissionHelper().hasPermissions()) {
                                    RouterExtensions.navigate(HomeFragment.this.getRouter(),
                                            new PermissionDestination(9, false, 2, null), null, 2, null);
                                    return false;
                                }
                                return true;
                            }
                        }
                        PreferenceBuilders.setOnChange(pieEnabled, (Function2) new PieEnabledChange());
                    }
                }
                // The configuration lambda goes to the switchPreference extension. The remaining
                // rows call build methods and addTo on the controller directly.
                PreferenceEpoxyControllerExtensions.switchPreference(preferenceEpoxyController, (Function1) new PieEnabledSwitch());
                // Models are added through the EpoxyController view of the same controller object.
                EpoxyController controller = (EpoxyController) preferenceEpoxyController;

                // Category rows only carry a key and a title and act as section headers for the
                // rows that follow, until the next category.
                CategoryPreferenceModel.Builder categoryBehavior = new CategoryPreferenceModel.Builder(preferenceEpoxyController.getContext());
                categoryBehavior.setKey("category_behavior");
                PreferenceBuilders.setTitleRes((PreferenceModel.Builder) categoryBehavior, R.string.pref_category_behavior);
                categoryBehavior.buildCategory().addTo(controller);

                // Single-choice list whose default is "multiple_pies". The entries array gives the
                // labels shown and the values array gives the stored strings.
                SingleItemListPreferenceModel.Builder pieModeBuilder = new SingleItemListPreferenceModel.Builder(preferenceEpoxyController.getContext());
                pieModeBuilder.setDefaultValue((Object) "multiple_pies");
                pieModeBuilder.setKey("pie_mode");
                AbstractListPreferenceModel.Builder pieModeList = (AbstractListPreferenceModel.Builder) pieModeBuilder;
                ListPreferenceBuilders.setEntriesRes(pieModeList, R.array.entries_pie_mode);
                ListPreferenceBuilders.setEntryValuesRes(pieModeList, R.array.values_pie_mode);
                PreferenceModel.Builder pieMode = (PreferenceModel.Builder) pieModeBuilder;
                PreferenceBuilders.setSummaryRes(pieMode, R.string.pref_summary_pie_mode);
                PreferenceBuilders.setTitleRes(pieMode, R.string.pref_title_pie_mode);
                pieModeBuilder.buildSingleItemList().addTo(controller);

                SingleItemListPreferenceModel.Builder landscapeOrientationBuilder = new SingleItemListPreferenceModel.Builder(preferenceEpoxyController.getContext());
                landscapeOrientationBuilder.setDefaultValue((Object) "nav_bar");
                landscapeOrientationBuilder.setKey("pie_landscape_orientation");
                AbstractListPreferenceModel.Builder landscapeOrientationList = (AbstractListPreferenceModel.Builder) landscapeOrientationBuilder;
                ListPreferenceBuilders.setEntriesRes(landscapeOrientationList, R.array.entries_pie_landscape_orientation);
                ListPreferenceBuilders.setEntryValuesRes(landscapeOrientationList, R.array.values_pie_landscape_orientation);
                PreferenceModel.Builder landscapeOrientation = (PreferenceModel.Builder) landscapeOrientationBuilder;
                PreferenceBuilders.setSummaryRes(landscapeOrientation, R.string.pref_summary_pie_landscape_orientation);
                PreferenceBuilders.setTitleRes(landscapeOrientation, R.string.pref_title_pie_landscape_orientation);
                // Tied to pie_mode having the value "snaps". With the default pie_mode of
                // "multiple_pies", this dependency is unmet and the one on the locations row below
                // is met.
                PreferenceBuilders.setDependency(landscapeOrientation, "pie_mode", "snaps");
                landscapeOrientationBuilder.buildSingleItemList().addTo(controller);

                MultiSelectListPreferenceModel.Builder pieLocationsBuilder = new MultiSelectListPreferenceModel.Builder(preferenceEpoxyController.getContext());
                // Multi-select default comes from a resource text array, read from the fragment's
                // resources each time the list is built.
                pieLocationsBuilder.setDefaultValue((Object) HomeFragment.this.getResources().getTextArray(R.array.default_values_pie_locations));
                pieLocationsBuilder.setKey("pie_locations");
                AbstractListPreferenceModel.Builder pieLocationsList = (AbstractListPreferenceModel.Builder) pieLocationsBuilder;
                ListPreferenceBuilders.setEntriesRes(pieLocationsList, R.array.entries_pie_locations);
                ListPreferenceBuilders.setEntryValuesRes(pieLocationsList, R.array.values_pie_locations);
                PreferenceModel.Builder pieLocations = (PreferenceModel.Builder) pieLocationsBuilder;
                PreferenceBuilders.setSummaryRes(pieLocations, R.string.pref_summary_pie_locations);
                PreferenceBuilders.setTitleRes(pieLocations, R.string.pref_title_pie_locations);
                // Tied to pie_mode equal to "multiple_pies", the exact value that pie_mode
                // defaults to above.
                PreferenceBuilders.setDependency(pieLocations, "pie_mode", "multiple_pies");
                pieLocationsBuilder.buildMultiSelectList().addTo(controller);

                // Seek bar with default 60 in the range 0 to 200, labelled in pixels by
                // UnitValueTextProvider.
                SeekBarPreferenceModel.Builder triggerHeightBuilder = new SeekBarPreferenceModel.Builder(preferenceEpoxyController.getContext());
                triggerHeightBuilder.setDefaultValue(Integer.valueOf(60));
                triggerHeightBuilder.setKey("trigger_height");
                PreferenceModel.Builder triggerHeight = (PreferenceModel.Builder) triggerHeightBuilder;
                PreferenceBuilders.setSummaryRes(triggerHeight, R.string.pref_summary_trigger_height);
                PreferenceBuilders.setTitleRes(triggerHeight, R.string.pref_title_trigger_height);
                UnitValueTextProvider.UnitType triggerHeightUnit = UnitValueTextProvider.UnitType.PX;
                triggerHeightBuilder.setValueTextProvider((SeekBarPreferenceModel.ValueTextProvider) new UnitValueTextProvider(triggerHeightBuilder.getContext(), triggerHeightUnit));
                triggerHeightBuilder.setMax(200);
                triggerHeightBuilder.setMin(0);
                triggerHeightBuilder.buildSeekBar().addTo(controller);

                SeekBarPreferenceModel.Builder triggerWidthBuilder = new SeekBarPreferenceModel.Builder(preferenceEpoxyController.getContext());
                // Default -1 equals the minimum set below, so a fresh value sits at the left end
                // of a -1 to 1000 range.
                triggerWidthBuilder.setDefaultValue(Integer.valueOf(-1));
                triggerWidthBuilder.setKey("trigger_width");
                PreferenceModel.Builder triggerWidth = (PreferenceModel.Builder) triggerWidthBuilder;
                PreferenceBuilders.setSummaryRes(triggerWidth, R.string.pref_summary_trigger_width);
                PreferenceBuilders.setTitleRes(triggerWidth, R.string.pref_title_trigger_width);
                UnitValueTextProvider.UnitType triggerWidthUnit = UnitValueTextProvider.UnitType.PX;
                triggerWidthBuilder.setValueTextProvider((SeekBarPreferenceModel.ValueTextProvider) new UnitValueTextProvider(triggerWidthBuilder.getContext(), triggerWidthUnit));
                triggerWidthBuilder.setMax(1000);
                triggerWidthBuilder.setMin(-1);
                triggerWidthBuilder.buildSeekBar().addTo(controller);

                // Default "use_system"; the choices and stored values come from the haptic
                // feedback resource arrays.
                SingleItemListPreferenceModel.Builder hapticFeedbackBuilder = new SingleItemListPreferenceModel.Builder(preferenceEpoxyController.getContext());
                hapticFeedbackBuilder.setDefaultValue((Object) "use_system");
                hapticFeedbackBuilder.setKey("pie_haptic_feedback");
                AbstractListPreferenceModel.Builder hapticFeedbackList = (AbstractListPreferenceModel.Builder) hapticFeedbackBuilder;
                ListPreferenceBuilders.setEntriesRes(hapticFeedbackList, R.array.entries_pie_haptic_feedback);
                ListPreferenceBuilders.setEntryValuesRes(hapticFeedbackList, R.array.values_pie_haptic_feedback);
                PreferenceModel.Builder hapticFeedback = (PreferenceModel.Builder) hapticFeedbackBuilder;
                PreferenceBuilders.setSummaryRes(hapticFeedback, R.string.pref_summary_pie_haptic_feedback);
                PreferenceBuilders.setTitleRes(hapticFeedback, R.string.pref_title_pie_haptic_feedback);
                hapticFeedbackBuilder.buildSingleItemList().addTo(controller);

                // Default selection comes from a resource text array, loaded the same way as the
                // pie locations default.
                MultiSelectListPreferenceModel.Builder hapticFeedbackTypesBuilder = new MultiSelectListPreferenceModel.Builder(preferenceEpoxyController.getContext());
                hapticFeedbackTypesBuilder.setDefaultValue((Object) HomeFragment.this.getResources()
                        .getTextArray(R.array.default_values_pie_haptic_feedback_types));
                hapticFeedbackTypesBuilder.setKey("pie_haptic_feedback_types");
                AbstractListPreferenceModel.Builder hapticFeedbackTypesList = (AbstractListPreferenceModel.Builder) hapticFeedbackTypesBuilder;
                ListPreferenceBuilders.setEntriesRes(hapticFeedbackTypesList, R.array.entries_pie_haptic_feedback_types);
                ListPreferenceBuilders.setEntryValuesRes(hapticFeedbackTypesList, R.array.values_pie_haptic_feedback_types);
                PreferenceModel.Builder hapticFeedbackTypes = (PreferenceModel.Builder) hapticFeedbackTypesBuilder;
                PreferenceBuilders.setSummaryRes(hapticFeedbackTypes, R.string.pref_summary_pie_haptic_feedback_types);
                PreferenceBuilders.setTitleRes(hapticFeedbackTypes, R.string.pref_title_pie_haptic_feedback_types);
                hapticFeedbackTypesBuilder.buildMultiSelectList().addTo(controller);

                // Default 10 ms in a range of 1 to 100 ms; the minimum is 1, so 0 cannot be
                // chosen.
                SeekBarPreferenceModel.Builder hapticFeedbackTimeBuilder = new SeekBarPreferenceModel.Builder(preferenceEpoxyController.getContext());
                hapticFeedbackTimeBuilder.setDefaultValue(Integer.valueOf(10));
                hapticFeedbackTimeBuilder.setKey("pie_haptic_feedback_time");
                PreferenceModel.Builder hapticFeedbackTime = (PreferenceModel.Builder) hapticFeedbackTimeBuilder;
                PreferenceBuilders.setSummaryRes(hapticFeedbackTime, R.string.pref_summary_pie_haptic_feedback_time);
                PreferenceBuilders.setTitleRes(hapticFeedbackTime, R.string.pref_title_pie_haptic_feedback_time);
                UnitValueTextProvider.UnitType hapticFeedbackTimeUnit = UnitValueTextProvider.UnitType.MILLIS;
                hapticFeedbackTimeBuilder.setValueTextProvider((SeekBarPreferenceModel.ValueTextProvider) new UnitValueTextProvider(hapticFeedbackTimeBuilder.getContext(), hapticFeedbackTimeUnit));
                hapticFeedbackTimeBuilder.setMax(100);
                hapticFeedbackTimeBuilder.setMin(1);
                hapticFeedbackTimeBuilder.buildSeekBar().addTo(controller);

                // Same setup as the haptic feedback row: default "use_system" and options from
                // resource arrays.
                SingleItemListPreferenceModel.Builder clickSoundBuilder = new SingleItemListPreferenceModel.Builder(preferenceEpoxyController.getContext());
                clickSoundBuilder.setDefaultValue((Object) "use_system");
                clickSoundBuilder.setKey("pie_click_sound");
                AbstractListPreferenceModel.Builder clickSoundList = (AbstractListPreferenceModel.Builder) clickSoundBuilder;
                ListPreferenceBuilders.setEntriesRes(clickSoundList, R.array.entries_pie_click_sound);
                ListPreferenceBuilders.setEntryValuesRes(clickSoundList, R.array.values_pie_click_sound);
                PreferenceModel.Builder clickSound = (PreferenceModel.Builder) clickSoundBuilder;
                PreferenceBuilders.setSummaryRes(clickSound, R.string.pref_summary_pie_click_sound);
                PreferenceBuilders.setTitleRes(clickSound, R.string.pref_title_pie_click_sound);
                clickSoundBuilder.buildSingleItemList().addTo(controller);

                // Default set read from resources whenever the list is built.
                MultiSelectListPreferenceModel.Builder clickSoundTypesBuilder = new MultiSelectListPreferenceModel.Builder(preferenceEpoxyController.getContext());
                clickSoundTypesBuilder.setDefaultValue((Object) HomeFragment.this.getResources()
                        .getTextArray(R.array.default_values_pie_click_sound_types));
                clickSoundTypesBuilder.setKey("pie_click_sound_types");
                AbstractListPreferenceModel.Builder clickSoundTypesList = (AbstractListPreferenceModel.Builder) clickSoundTypesBuilder;
                ListPreferenceBuilders.setEntriesRes(clickSoundTypesList, R.array.entries_pie_click_sound_types);
                ListPreferenceBuilders.setEntryValuesRes(clickSoundTypesList, R.array.values_pie_click_sound_types);
                PreferenceModel.Builder clickSoundTypes = (PreferenceModel.Builder) clickSoundTypesBuilder;
                PreferenceBuilders.setSummaryRes(clickSoundTypes, R.string.pref_summary_pie_click_sound_types);
                PreferenceBuilders.setTitleRes(clickSoundTypes, R.string.pref_title_pie_click_sound_types);
                clickSoundTypesBuilder.buildMultiSelectList().addTo(controller);

                // Default 2000 ms in a 0 to 5000 ms range with an increment of 50, which gives 100
                // increments from end to end.
                SeekBarPreferenceModel.Builder longPressTimeBuilder = new SeekBarPreferenceModel.Builder(preferenceEpoxyController.getContext());
                longPressTimeBuilder.setDefaultValue(Integer.valueOf(2000));
                longPressTimeBuilder.setKey("long_press_time");
                PreferenceModel.Builder longPressTime = (PreferenceModel.Builder) longPressTimeBuilder;
                PreferenceBuilders.setSummaryRes(longPressTime, R.string.pref_summary_long_press_time);
                PreferenceBuilders.setTitleRes(longPressTime, R.string.pref_title_long_press_time);
                UnitValueTextProvider.UnitType longPressTimeUnit = UnitValueTextProvider.UnitType.MILLIS;
                longPressTimeBuilder.setValueTextProvider((SeekBarPreferenceModel.ValueTextProvider) new UnitValueTextProvider(longPressTimeBuilder.getContext(), longPressTimeUnit));
                longPressTimeBuilder.setIncrement(50);
                longPressTimeBuilder.setMax(5000);
                longPressTimeBuilder.setMin(0);
                longPressTimeBuilder.buildSeekBar().addTo(controller);

                // Checkbox that defaults to true.
                CheckboxPreferenceModel.Builder forceCenteredBuilder = new CheckboxPreferenceModel.Builder(preferenceEpoxyController.getContext());
                forceCenteredBuilder.setDefaultValue(Boolean.valueOf(true));
                forceCenteredBuilder.setKey("force_centered");
                PreferenceModel.Builder forceCentered = (PreferenceModel.Builder) forceCenteredBuilder;
                PreferenceBuilders.setSummaryRes(forceCentered, R.string.pref_summary_force_centered);
                PreferenceBuilders.setTitleRes(forceCentered, R.string.pref_title_force_centered);
                forceCenteredBuilder.buildCheckbox().addTo(controller);

                // No default value is set. The row is enabled only while XposedUtil reports it
                // running, checked once each time the list is built.
                CheckboxPreferenceModel.Builder showOnLockScreenBuilder = new CheckboxPreferenceModel.Builder(preferenceEpoxyController.getContext());
                showOnLockScreenBuilder.setKey("pie_show_on_lock_screen");
                PreferenceModel.Builder showOnLockScreen = (PreferenceModel.Builder) showOnLockScreenBuilder;
                PreferenceBuilders.setSummaryRes(showOnLockScreen, R.string.pref_summary_pie_show_on_lock_screen);
                PreferenceBuilders.setTitleRes(showOnLockScreen, R.string.pref_title_pie_show_on_lock_screen);
                showOnLockScreenBuilder.setEnabled(XposedUtil.INSTANCE.isXposedRunning());
                showOnLockScreenBuilder.buildCheckbox().addTo(controller);

                // Its enabled state is computed below from two stored flags, XposedUtil and the
                // SDK level, all read once when the list is built, so later changes to them do not
                // update this row by themselves.
                CheckboxPreferenceModel.Builder statusOnKeyguardBuilder = new CheckboxPreferenceModel.Builder(preferenceEpoxyController.getContext());
                statusOnKeyguardBuilder.setKey("status_on_keyguard");
                PreferenceModel.Builder statusOnKeyguard = (PreferenceModel.Builder) statusOnKeyguardBuilder;
                PreferenceBuilders.setSummaryRes(statusOnKeyguard, R.string.pref_summary_status_on_keyguard);
                PreferenceBuilders.setTitleRes(statusOnKeyguard, R.string.pref_title_status_on_keyguard);
                // The stored value arrives as an Object. The Intrinsics check throws if it is
                // null, then it is cast to Boolean.
                Object showStatusValue = HomeFragment.this.getPrefs().getShowStatus().get();
                Intrinsics.checkExpressionValueIsNotNull(showStatusValue, "prefs.showStatus.get()");
                boolean statusOnKeyguardEnabled;
                // A labeled block allows an early exit. If show-status and show-on-lock-screen are
                // both true, the row is enabled and the fallback check is skipped.
                check: {
                    if ((Boolean) showStatusValue) {
                        Object showOnLockScreenValue = HomeFragment.this.getPrefs().getPieShowOnLockScreen().get();
                        Intrinsics.checkExpressionValueIsNotNull(showOnLockScreenValue, "prefs.pieShowOnLockScreen.get()");
                        if ((Boolean) showOnLockScreenValue) {
                            statusOnKeyguardEnabled = true;
                            break check;
                        }
                    }
                    // Fallback when either flag is false: enabled only when XposedUtil is not
                    // running and the SDK is 26 or higher. For example, show-status true,
                    // lock-screen false, SDK 28, not running gives enabled; the same on SDK 25
                    // gives disabled.
                    if (XposedUtil.INSTANCE.isXposedRunning() || Build.VERSION.SDK_INT < 26) {
                        statusOnKeyguardEnabled = false;
                    } else {
                        statusOnKeyguardEnabled = true;
                    }
                }
                statusOnKeyguardBuilder.setEnabled(statusOnKeyguardEnabled);
                statusOnKeyguardBuilder.buildCheckbox().addTo(controller);

                CategoryPreferenceModel.Builder categoryStyle = new CategoryPreferenceModel.Builder(preferenceEpoxyController.getContext());
                categoryStyle.setKey("category_style");
                PreferenceBuilders.setTitleRes((PreferenceModel.Builder) categoryStyle, R.string.pref_category_style);
                categoryStyle.buildCategory().addTo(controller);

                // Plain row with no stored value. navigateOnClick links it to the pie size screen.
                PreferenceModel.Builder pieSize = new PreferenceModel.Builder(preferenceEpoxyController.getContext());
                pieSize.setKey("pie_size");
                PreferenceBuilders.setSummaryRes(pieSize, R.string.pref_summary_pie_size);
                PreferenceBuilders.setTitleRes(pieSize, R.string.pref_title_pie_size);
                HomeFragment.this.navigateOnClick(pieSize, PieSizeDestination.INSTANCE);
                pieSize.build().addTo(controller);

                // Stored under "pie_speed_1". Percentage from 0 to 200 in increments of 5, with a
                // default of 100.
                SeekBarPreferenceModel.Builder pieSpeedBuilder = new SeekBarPreferenceModel.Builder(preferenceEpoxyController.getContext());
                pieSpeedBuilder.setDefaultValue(Integer.valueOf(100));
                pieSpeedBuilder.setKey("pie_speed_1");
                PreferenceModel.Builder pieSpeed = (PreferenceModel.Builder) pieSpeedBuilder;
                PreferenceBuilders.setSummaryRes(pieSpeed, R.string.pref_summary_pie_speed);
                PreferenceBuilders.setTitleRes(pieSpeed, R.string.pref_title_pie_speed);
                UnitValueTextProvider.UnitType pieSpeedUnit = UnitValueTextProvider.UnitType.PERCENTAGE;
                pieSpeedBuilder.setValueTextProvider((SeekBarPreferenceModel.ValueTextProvider) new UnitValueTextProvider(pieSpeedBuilder.getContext(), pieSpeedUnit));
                pieSpeedBuilder.setIncrement(5);
                pieSpeedBuilder.setMax(200);
                pieSpeedBuilder.setMin(0);
                pieSpeedBuilder.buildSeekBar().addTo(controller);

                // Tied to show_status being true. That row is added further down the list, and the
                // dependency refers to it by key.
                SeekBarPreferenceModel.Builder statusDelayBuilder = new SeekBarPreferenceModel.Builder(preferenceEpoxyController.getContext());
                statusDelayBuilder.setDefaultValue(Integer.valueOf(1500));
                statusDelayBuilder.setKey("status_delay");
                PreferenceModel.Builder statusDelay = (PreferenceModel.Builder) statusDelayBuilder;
                // The dependency value is a Boolean here, where the pie_mode dependencies above
                // compare against strings.
                PreferenceBuilders.setDependency(statusDelay, "show_status", Boolean.valueOf(true));
                PreferenceBuilders.setSummaryRes(statusDelay, R.string.pref_summary_status_delay);
                PreferenceBuilders.setTitleRes(statusDelay, R.string.pref_title_status_delay);
                UnitValueTextProvider.UnitType statusDelayUnit = UnitValueTextProvider.UnitType.MILLIS;
                statusDelayBuilder.setValueTextProvider((SeekBarPreferenceModel.ValueTextProvider) new UnitValueTextProvider(statusDelayBuilder.getContext(), statusDelayUnit));
                statusDelayBuilder.setIncrement(50);
                statusDelayBuilder.setMax(5000);
                statusDelayBuilder.setMin(0);
                statusDelayBuilder.buildSeekBar().addTo(controller);

                // Checkbox that defaults to true.
                CheckboxPreferenceModel.Builder batteryCircleBuilder = new CheckboxPreferenceModel.Builder(preferenceEpoxyController.getContext());
                batteryCircleBuilder.setDefaultValue(Boolean.valueOf(true));
                batteryCircleBuilder.setKey("battery_circle");
                PreferenceModel.Builder batteryCircle = (PreferenceModel.Builder) batteryCircleBuilder;
                PreferenceBuilders.setSummaryRes(batteryCircle, R.string.pref_summary_battery_circle);
                PreferenceBuilders.setTitleRes(batteryCircle, R.string.pref_title_battery_circle);
                batteryCircleBuilder.buildCheckbox().addTo(controller);

                // Checkbox with no default value set.
                CheckboxPreferenceModel.Builder rotateIconsBuilder = new CheckboxPreferenceModel.Builder(preferenceEpoxyController.getContext());
                rotateIconsBuilder.setKey("rotate_icons");
                PreferenceModel.Builder rotateIcons = (PreferenceModel.Builder) rotateIconsBuilder;
                PreferenceBuilders.setSummaryRes(rotateIcons, R.string.pref_summary_rotate_icons);
                PreferenceBuilders.setTitleRes(rotateIcons, R.string.pref_title_rotate_icons);
                rotateIconsBuilder.buildCheckbox().addTo(controller);

                // Key "show_status" is the one the status delay and notifications rows depend on,
                // and its default of true meets both dependencies.
                CheckboxPreferenceModel.Builder showStatusBuilder = new CheckboxPreferenceModel.Builder(preferenceEpoxyController.getContext());
                showStatusBuilder.setDefaultValue(Boolean.valueOf(true));
                showStatusBuilder.setKey("show_status");
                PreferenceModel.Builder showStatus = (PreferenceModel.Builder) showStatusBuilder;
                PreferenceBuilders.setSummaryRes(showStatus, R.string.pref_summary_show_status);
                PreferenceBuilders.setTitleRes(showStatus, R.string.pref_title_show_status);
                showStatusBuilder.buildCheckbox().addTo(controller);

                // Navigation row shown under the same show_status dependency as the status delay
                // row.
                PreferenceModel.Builder notifications = new PreferenceModel.Builder(preferenceEpoxyController.getContext());
                notifications.setKey("notifications");
                PreferenceBuilders.setDependency(notifications, "show_status", Boolean.valueOf(true));
                PreferenceBuilders.setSummaryRes(notifications, R.string.pref_summary_notifications);
                PreferenceBuilders.setTitleRes(notifications, R.string.pref_title_notifications);
                HomeFragment.this.navigateOnClick(notifications, NotificationsDestination.INSTANCE);
                notifications.build().addTo(controller);

                // Starts the navigation bar section: the hide toggle and the companion app's
                // settings launcher.
                CategoryPreferenceModel.Builder categoryNavBar = new CategoryPreferenceModel.Builder(preferenceEpoxyController.getContext());
                categoryNavBar.setKey("pref_category_nav_bar");
                PreferenceBuilders.setTitleRes((PreferenceModel.Builder) categoryNavBar, R.string.pref_category_nav_bar);
                categoryNavBar.buildCategory().addTo(controller);

                CheckboxPreferenceModel.Builder hideNavBarBuilder = new CheckboxPreferenceModel.Builder(preferenceEpoxyController.getContext());
                // The key is "hide_nav_bar_" exactly as written; onViewCreated resets the matching
                // setting through prefs.getHideNavBar().
                hideNavBarBuilder.setKey("hide_nav_bar_");
                PreferenceModel.Builder hideNavBar = (PreferenceModel.Builder) hideNavBarBuilder;
                PreferenceBuilders.setSummaryRes(hideNavBar, R.string.pref_summary_hide_nav_bar);
                PreferenceBuilders.setTitleRes(hideNavBar, R.string.pref_title_hide_nav_bar);
                // Enabling is accepted only if isHideNavBarInstalled() is true; otherwise the
                // install screen opens and false is returned. Disabling never checks anything and
                // is always accepted.
                final class HideNavBarChange extends Lambda implements Function2 {
                    HideNavBarChange() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object object, Object object2) {
                        return invoke((PreferenceModel) object, object2);
                    }

                    public final boolean invoke(PreferenceModel preference, Object newValue) {
                        Intrinsics.checkParameterIsNotNull(preference, "<anonymous parameter 0>");
                        Intrinsics.checkParameterIsNotNull(newValue, "newValue");
                        // A null newValue was rejected above, so unboxing cannot throw here.
                        boolean enable = (Boolean) newValue;
                        boolean accepted = true;
                        if (enable) {
                            // With the companion installed, this returns at once without
                            // navigating.
                            if (HomeFragment.this.getNavBarController().isHideNavBarInstalled()) {
                                return true;
                            }
                            RouterExtensions.navigate(HomeFragment.this.getRouter(), InstallHideNavBarDestination.INSTANCE, null, 2,
                                    null);
                            accepted = false;
                        }
                        return accepted;
                    }
                }
                PreferenceBuilders.setOnChange(hideNavBar, (Function2) new HideNavBarChange());
                hideNavBarBuilder.buildCheckbox().addTo(controller);

                // The launch intent is resolved once, when the list is built, using the package
                // name given to getLaunchIntentForPackage.
                Context context = HomeFragment.this.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                // PackageManager returns null when that package is not installed or has no
                // launcher entry, and then this row is disabled.
                final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.rallazo.hidenavbar");
                PreferenceModel.Builder hideNavBarSettings = new PreferenceModel.Builder(preferenceEpoxyController.getContext());
                hideNavBarSettings.setKey("hide_nav_bar_settings");
                PreferenceBuilders.setSummaryRes(hideNavBarSettings, R.string.pref_summary_hide_nav_bar_settings);
                PreferenceBuilders.setTitleRes(hideNavBarSettings, R.string.pref_title_hide_nav_bar_settings);
                // Disabling the row when no intent exists means the click handler below is only
                // reachable with a non-null intent.
                hideNavBarSettings.setEnabled(launchIntent != null);
                final class OpenHideNavBarSettings extends Lambda implements Function1 {
                    OpenHideNavBarSettings() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object object) {
                        return invoke((PreferenceModel) object);
                    }

                    public final boolean invoke(PreferenceModel it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Starts the intent captured when the list was built. If the companion is
                        // removed afterwards, the row stays enabled until the list is rebuilt.
                        HomeFragment.this.startActivity(launchIntent);
                        return true;
                    }
                }
                PreferenceBuilders.setOnClick(hideNavBarSettings, (Function1) new OpenHideNavBarSettings());
                hideNavBarSettings.build().addTo(controller);

                // Each broadcast row uses an action string as its literal title, and clicking the
                // row copies that same string.
                CategoryPreferenceModel.Builder categoryBroadcasts = new CategoryPreferenceModel.Builder(preferenceEpoxyController.getContext());
                categoryBroadcasts.setKey("category_broadcasts");
                PreferenceBuilders.setTitleRes((PreferenceModel.Builder) categoryBroadcasts, R.string.pref_category_broadcasts);
                categoryBroadcasts.buildCategory().addTo(controller);

                PreferenceModel.Builder broadcastTurnPieOn = new PreferenceModel.Builder(preferenceEpoxyController.getContext());
                broadcastTurnPieOn.setKey("broadcast_turn_pie_on");
                PreferenceBuilders.setSummaryRes(broadcastTurnPieOn, R.string.pref_summary_broadcast_turn_pie_on);
                // The title is set from a plain string, not a resource. The same literal is passed
                // to copyToClipboard, so keep both in step when changing it.
                broadcastTurnPieOn.setTitle((CharSequence) "com.rallazo.pie.TURN_PIE_ON");
                HomeFragment.copyToClipboard(HomeFragment.this, broadcastTurnPieOn, "com.rallazo.pie.TURN_PIE_ON");
                broadcastTurnPieOn.build().addTo(controller);

                // Same pattern as the row above: the action string is the title and the text that
                // gets copied.
                PreferenceModel.Builder broadcastTurnPieOff = new PreferenceModel.Builder(preferenceEpoxyController.getContext());
                broadcastTurnPieOff.setKey("broadcast_turn_pie_off");
                PreferenceBuilders.setSummaryRes(broadcastTurnPieOff, R.string.pref_summary_broadcast_turn_pie_off);
                broadcastTurnPieOff.setTitle((CharSequence) "com.rallazo.pie.TURN_PIE_OFF");
                HomeFragment.copyToClipboard(HomeFragment.this, broadcastTurnPieOff, "com.rallazo.pie.TURN_PIE_OFF");
                broadcastTurnPieOff.build().addTo(controller);

                // Same pattern again: the row's title matches the text copied on click.
                PreferenceModel.Builder broadcastTogglePie = new PreferenceModel.Builder(preferenceEpoxyController.getContext());
                broadcastTogglePie.setKey("broadcast_toggle_pie");
                PreferenceBuilders.setSummaryRes(broadcastTogglePie, R.string.pref_summary_broadcast_toggle_pie);
                broadcastTogglePie.setTitle((CharSequence) "com.rallazo.pie.TOGGLE_PIE");
                HomeFragment.copyToClipboard(HomeFragment.this, broadcastTogglePie, "com.rallazo.pie.TOGGLE_PIE");
                broadcastTogglePie.build().addTo(controller);

                // Last broadcast row. Its title and copied text are also the same literal.
                PreferenceModel.Builder broadcastPieStateChanged = new PreferenceModel.Builder(preferenceEpoxyController.getContext());
                broadcastPieStateChanged.setKey("broadcast_pie_state_changed");
                PreferenceBuilders.setSummaryRes(broadcastPieStateChanged, R.string.pref_summary_broadcast_pie_state_changed);
                broadcastPieStateChanged.setTitle((CharSequence) "com.rallazo.pie.PIE_STATE_CHANGED");
                HomeFragment.copyToClipboard(HomeFragment.this, broadcastPieStateChanged, "com.rallazo.pie.PIE_STATE_CHANGED");
                broadcastPieStateChanged.build().addTo(controller);

                CategoryPreferenceModel.Builder categoryMisc = new CategoryPreferenceModel.Builder(preferenceEpoxyController.getContext());
                categoryMisc.setKey("category_misc");
                PreferenceBuilders.setTitleRes((PreferenceModel.Builder) categoryMisc, R.string.pref_category_misc);
                categoryMisc.buildCategory().addTo(controller);

                // Checkbox that defaults to true.
                CheckboxPreferenceModel.Builder foregroundNotificationBuilder = new CheckboxPreferenceModel.Builder(preferenceEpoxyController.getContext());
                foregroundNotificationBuilder.setDefaultValue(Boolean.valueOf(true));
                foregroundNotificationBuilder.setKey("show_foreground_notification");
                PreferenceModel.Builder foregroundNotification = (PreferenceModel.Builder) foregroundNotificationBuilder;
                PreferenceBuilders.setSummaryRes(foregroundNotification, R.string.pref_summary_show_foreground_notification);
                PreferenceBuilders.setTitleRes(foregroundNotification, R.string.pref_title_show_foreground_notification);
                foregroundNotificationBuilder.buildCheckbox().addTo(controller);

                CategoryPreferenceModel.Builder categoryXposed = new CategoryPreferenceModel.Builder(preferenceEpoxyController.getContext());
                categoryXposed.setKey("category_xposed");
                PreferenceBuilders.setTitleRes((PreferenceModel.Builder) categoryXposed, R.string.pref_category_xposed);
                categoryXposed.buildCategory().addTo(controller);

                // Enabled only when XposedUtil reports it running, the same condition under which
                // onViewCreated leaves the stored flag alone.
                CheckboxPreferenceModel.Builder xposedActionsBuilder = new CheckboxPreferenceModel.Builder(preferenceEpoxyController.getContext());
                xposedActionsBuilder.setKey("xposed_actions");
                PreferenceModel.Builder xposedActions = (PreferenceModel.Builder) xposedActionsBuilder;
                PreferenceBuilders.setSummaryRes(xposedActions, R.string.pref_summary_xposed_actions);
                PreferenceBuilders.setTitleRes(xposedActions, R.string.pref_title_xposed_actions);
                xposedActionsBuilder.setEnabled(XposedUtil.INSTANCE.isXposedRunning());
                xposedActionsBuilder.buildCheckbox().addTo(controller);

                CategoryPreferenceModel.Builder categoryAbout = new CategoryPreferenceModel.Builder(preferenceEpoxyController.getContext());
                categoryAbout.setKey("category_about");
                PreferenceBuilders.setTitleRes((PreferenceModel.Builder) categoryAbout, R.string.pref_category_about);
                categoryAbout.buildCategory().addTo(controller);

                // The about rows open fixed URLs through setOnClickUrl and store no value.
                PreferenceModel.Builder aboutRate = new PreferenceModel.Builder(preferenceEpoxyController.getContext());
                aboutRate.setKey("about_rate");
                PreferenceBuilders.setSummaryRes(aboutRate, R.string.pref_summary_rate);
                PreferenceBuilders.setTitleRes(aboutRate, R.string.pref_title_rate);
                PreferenceBuilders.setOnClickUrl(aboutRate, "https://play.google.com/store/apps/details?id=com.rallazo.pie");
                aboutRate.build().addTo(controller);

                PreferenceModel.Builder aboutDonate = new PreferenceModel.Builder(preferenceEpoxyController.getContext());
                aboutDonate.setKey("about_donate");
                PreferenceBuilders.setSummaryRes(aboutDonate, R.string.pref_summary_donate);
                PreferenceBuilders.setTitleRes(aboutDonate, R.string.pref_title_donate);
                // Zero-argument factory handed to navigateOnClick. Each call builds a new
                // DonationsDestination from the fragment's context at that moment.
                final class CreateDonationsDestination extends Lambda implements Function0 {
                    CreateDonationsDestination() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        return createDestination();
                    }

                    public final DonationsDestination createDestination() {
                        Object companion = DonationsDestination.Companion;
                        // requireContext throws if the fragment is no longer attached when the
                        // factory is invoked.
                        Context context = HomeFragment.this.requireContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                        return new DonationsDestination(context);
                    }
                }
                HomeFragment.this.navigateOnClick(aboutDonate, (Function0) new CreateDonationsDestination());
                aboutDonate.build().addTo(controller);

                // Another fixed-URL row with no stored value.
                PreferenceModel.Builder aboutJoinCommunity = new PreferenceModel.Builder(preferenceEpoxyController.getContext());
                aboutJoinCommunity.setKey("about_join_community");
                PreferenceBuilders.setSummaryRes(aboutJoinCommunity, R.string.pref_summary_join_community);
                PreferenceBuilders.setTitleRes(aboutJoinCommunity, R.string.pref_title_join_community);
                PreferenceBuilders.setOnClickUrl(aboutJoinCommunity, "https://plus.google.com/communities/100000000000000000000");
                aboutJoinCommunity.build().addTo(controller);

                // Fixed-URL row like the rate row above.
                PreferenceModel.Builder aboutMoreApps = new PreferenceModel.Builder(preferenceEpoxyController.getContext());
                aboutMoreApps.setKey("about_more_apps");
                PreferenceBuilders.setSummaryRes(aboutMoreApps, R.string.pref_summary_more_apps);
                PreferenceBuilders.setTitleRes(aboutMoreApps, R.string.pref_title_more_apps);
                PreferenceBuilders.setOnClickUrl(aboutMoreApps, "https://play.google.com/store/apps/developer?id=Example+Developer");
                aboutMoreApps.build().addTo(controller);

                // Final row of the list; it also opens a fixed URL.
                PreferenceModel.Builder aboutSpecialThanks = new PreferenceModel.Builder(preferenceEpoxyController.getContext());
                aboutSpecialThanks.setKey("about_special_thanks");
                PreferenceBuilders.setSummaryRes(aboutSpecialThanks, R.string.pref_summary_special_thanks);
                PreferenceBuilders.setTitleRes(aboutSpecialThanks, R.string.pref_title_special_thanks);
                PreferenceBuilders.setOnClickUrl(aboutSpecialThanks, "https://plus.google.com/+ParanoidAndroidCorner");
                aboutSpecialThanks.build().addTo(controller);
            }
        }
        // Hands the builder callback to the list. After this the three stored flags below are
        // reset whenever their prerequisite is missing.
        RecyclerViewExtensions.setPreferences((RecyclerView) preferenceList, (Function1) new BuildPreferences());
        PermissionHelper permissionHelper = this.permissionHelper;
        if (permissionHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionHelper");
        }
        // Keeps the stored pie-enabled flag false without permissions, matching the switch's
        // change guard, which refuses to turn it on in that case.
        if (!permissionHelper.hasPermissions()) {
            PiePrefs prefs = this.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
            }
            prefs.getPieEnabled().set(Boolean.valueOf(false));
        }
        NavBarController navBarController = this.navBarController;
        if (navBarController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navBarController");
        }
        // Without the companion app the hide-nav-bar flag is forced off, mirroring
        // HideNavBarChange, which refuses to enable it then.
        if (!navBarController.isHideNavBarInstalled()) {
            PiePrefs prefs = this.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
            }
            prefs.getHideNavBar().set(Boolean.valueOf(false));
        }
        // When XposedUtil is not running, its actions flag is forced off, matching the disabled
        // checkbox built above.
        if (!XposedUtil.INSTANCE.isXposedRunning()) {
            PiePrefs prefs = this.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
            }
            prefs.getXposedActions().set(Boolean.valueOf(false));
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        // The map may not exist yet if no lookup was made; then there is nothing to clear.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Each of these getters returns its field or throws an uninitialized-property exception if it
     * was never assigned.
     */
    public final ClipboardManager getClipboardManager() {
        ClipboardManager clipboardManager = this.clipboardManager;
        if (clipboardManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clipboardManager");
        }
        return clipboardManager;
    }

    public final NavBarController getNavBarController() {
        NavBarController navBarController = this.navBarController;
        if (navBarController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navBarController");
        }
        return navBarController;
    }

    public final PermissionHelper getPermissionHelper() {
        PermissionHelper permissionHelper = this.permissionHelper;
        if (permissionHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionHelper");
        }
        return permissionHelper;
    }

    /**
     * Supplies the title resource stored in titleRes.
     */
    @Override
    public int getTitleRes() {
        return this.titleRes;
    }

    public final PiePrefs getPrefs() {
        PiePrefs piePrefs = this.prefs;
        if (piePrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
        }
        return piePrefs;
    }

    @Override
    public View findCachedViewById(int id) {
        // Looks up a view by id. A cached entry is returned directly; otherwise the view is found
        // under the root and stored. If there is no root view, it returns null and stores nothing,
        // so a later call after view creation can still find it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // findViewById can return null, and that null is stored. A later call sees null from
            // get and searches again.
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutRes() {
        // Supplies the layout resource stored in layoutRes.
        return this.layoutRes;
    }

    @Override
    public void onDestroyView() {
        // The list is fetched while the cache and view still exist. Clearing the adapter first
        // releases its hold on the list before the base class tears the view down.
        FastScrollRecyclerView list = (FastScrollRecyclerView) this.findCachedViewById(ViewIds.Id.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        list.setAdapter((RecyclerView.Adapter) null);
        super.onDestroyView();
        // Cleared last, so views from this hierarchy are not handed out after the next
        // onViewCreated.
        this.clearFindViewByIdCache();
    }

    /**
     * Delegates to ToolbarOwner's default implementation. The annotation silences Android lint's
     * private-resource warning for this method.
     */
    @SuppressLint(value={"PrivateResource"})
    @Override
    public void setupToolbar() {
        ToolbarOwner.DefaultImpls.setupToolbar(this);
    }

}
