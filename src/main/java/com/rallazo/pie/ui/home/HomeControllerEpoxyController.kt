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
 * A function object over EpoxyController, so it can be passed wherever a (EpoxyController) -> Unit
 * is expected. Each call below receives the same epoxyController, in the order written.
 */
class HomeControllerEpoxyController(private val controller: HomeController) :
    (EpoxyController) -> Unit {
    /**
     * Runs the builder calls one after another. Moving a call changes where its model is added
     * relative to the others. The SDK check is the only branch here.
     */
    override fun invoke(epoxyController: EpoxyController) {
        controller.switchPreference(epoxyController) {
                                                         // Inside the builder lambda, `this` is the builder,
                                                         // so the outer controller has to be reached through
                                                         // the qualified this@HomeControllerEpoxyController.
                                                         block1(this@HomeControllerEpoxyController.controller)
                                                     }
        controller.categoryPreference(epoxyController) { block2() }
        controller.checkboxPreference(epoxyController) {
                                                          block3(this@HomeControllerEpoxyController.controller)
                                                      }
        controller.preference(epoxyController) {
                                                   block4(this@HomeControllerEpoxyController.controller)
                                               }
        controller.categoryPreference(epoxyController) {
                                                           // Category keys share the key space with the
                                                           // preference keys, so this one must not repeat any
                                                           // other key here.
                                                           key("category_behavior")
                                                           R.string.pref_category_behavior.let {
                                                               title(it)
                                                           }
                                                       }
        controller.singleItemListPreference(epoxyController) {
                                                                 // MULTIPLE_PIES is also passed as the second value
                                                                 // in both "pie_mode" dependencies below. Changing
                                                                 // this default without changing those leaves them
                                                                 // out of step.
                                                                 defaultValue(PieMode.MULTIPLE_PIES.value)
                                                                 // The literal "pie_mode" is repeated in two
                                                                 // dependency blocks below. Renaming this key means
                                                                 // renaming those strings too, or the dependent
                                                                 // entries stop pointing at it.
                                                                 key("pie_mode")
                                                                 R.array.entries_pie_mode.let {
                                                                     entries(
                                                                         it
                                                                     )
                                                                 }
                                                                 R.array.values_pie_mode.let {
                                                                     entryValues(
                                                                         it
                                                                     )
                                                                 }
                                                                 R.string.pref_summary_pie_mode.let {
                                                                     summary(
                                                                         it
                                                                     )
                                                                 }
                                                                 R.string.pref_title_pie_mode.let {
                                                                     title(
                                                                         it
                                                                     )
                                                                 }
                                                             }
        controller.singleItemListPreference(epoxyController) {
                                                                 // The default is taken from the
                                                                 // PieLandscapeOrientation enum's value, so it has to
                                                                 // be one of the strings in
                                                                 // values_pie_landscape_orientation to match an
                                                                 // entry.
                                                                 defaultValue(PieLandscapeOrientation.NAV_BAR.value)
                                                                 key("pie_landscape_orientation")
                                                                 R.array.entries_pie_landscape_orientation.let {
                                                                     entries(
                                                                         it
                                                                     )
                                                                 }
                                                                 R.array.values_pie_landscape_orientation.let {
                                                                     entryValues(
                                                                         it
                                                                     )
                                                                 }
                                                                 R.string.pref_summary_pie_landscape_orientation.let {
                                                                     summary(
                                                                         it
                                                                     )
                                                                 }
                                                                 R.string.pref_title_pie_landscape_orientation.let {
                                                                     title(
                                                                         it
                                                                     )
                                                                 }
                                                                 "pie_mode".let {
                                                                     // Ties this entry to "pie_mode" with SNAPS as the
                                                                     // first value and MULTIPLE_PIES, the pie_mode
                                                                     // default, as the second.
                                                                     PieMode.SNAPS.value.let { value1 ->
                                                                         PieMode.MULTIPLE_PIES.value.let { value2 ->
                                                                             dependency(
                                                                                 it,
                                                                                 value1,
                                                                                 value2
                                                                             )
                                                                         }
                                                                     }
                                                                 }
                                                             }
        controller.multiSelectListPreference(epoxyController) {
                                                                  // The default is a set of PieLocation values, which
                                                                  // must match strings in values_pie_locations to show
                                                                  // as selected entries.
                                                                  defaultValue(
                                                                      setOf(
                                                                          PieLocation.BOTTOM.value,
                                                                          PieLocation.LEFT.value,
PieLocation.RIGHT.value
                                                                      )
                                                                  )
                                                                  key("pie_locations")
                                                                  R.array.entries_pie_locations.let {
                                                                      entries(
                                                                          it
                                                                      )
                                                                  }
                                                                  R.array.values_pie_locations.let {
                                                                      entryValues(
                                                                          it
                                                                      )
                                                                  }
                                                                  R.string.pref_summary_pie_locations.let {
                                                                      summary(
                                                                          it
                                                                      )
                                                                  }
                                                                  R.string.pref_title_pie_locations.let {
                                                                      title(
                                                                          it
                                                                      )
                                                                  }
                                                                  "pie_mode".let {
                                                                      // Here both values are MULTIPLE_PIES, unlike the
                                                                      // orientation entry above, which passes SNAPS first.
                                                                      PieMode.MULTIPLE_PIES.value.let { value1 ->
                                                                          PieMode.MULTIPLE_PIES.value.let { value2 ->
                                                                              dependency(
                                                                                  it,
                                                                                  value1,
                                                                                  value2
                                                                              )
                                                                          }
                                                                      }
                                                                  }
                                                              }
        controller.seekBarPreference(epoxyController) {
                                                          // 60 sits inside the 0..200 range set below. If the
                                                          // bounds move, keep the default inside them.
                                                          defaultValue(60)
                                                          key("trigger_height")
                                                          R.string.pref_summary_trigger_height.let {
                                                              summary(
                                                                  it
                                                              )
                                                          }
                                                          R.string.pref_title_trigger_height.let {
                                                              title(
                                                                  it
                                                              )
                                                          }
                                                          // The unit provider labels the seek bar value in px.
                                                          // This only changes how the value is shown, not the
                                                          // stored number.
                                                          unitValueTextProvider(UnitValueTextProvider.Unit.PX)
                                                          // With min 0 the bar can reach zero, so a trigger
                                                          // height of 0 px is a value that can be stored.
                                                          max(200)
                                                          min(0)
                                                      }
        controller.seekBarPreference(epoxyController) {
                                                         block10()
                                                     }
        controller.checkboxPreference(epoxyController) {
                                                           block11()
                                                       }
        controller.singleItemListPreference(epoxyController) {
                                                                 block12()
                                                             }
        controller.multiSelectListPreference(epoxyController) {
                                                                  block13()
                                                              }
        controller.seekBarPreference(epoxyController) {
                                                          block14()
                                                      }
        // block15's seek bar is only added on API 26 (Android O) and later. On older devices this
        // model is skipped, and the rest of the list closes up around the gap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            controller.seekBarPreference(epoxyController) { block15() }
        }
        controller.singleItemListPreference(epoxyController) {
                                                                 block16()
                                                             }
        controller.multiSelectListPreference(epoxyController) {
                                                                  block17()
                                                              }
        controller.seekBarPreference(epoxyController) {
                                                          block18()
                                                      }
        controller.checkboxPreference(epoxyController) {
                                                           block19()
                                                       }
        controller.checkboxPreference(epoxyController) {
                                                           // Like the other blocks that take the controller,
                                                           // this one is handed the outer HomeController
                                                           // explicitly, not the builder receiver.
                                                           block20(this@HomeControllerEpoxyController.controller)
                                                       }
        controller.categoryPreference(epoxyController) {
                                                           block21()
                                                       }
        controller.preference(epoxyController) {
                                                   block22(this@HomeControllerEpoxyController.controller)
                                               }
        controller.seekBarPreference(epoxyController) {
                                                          block23()
                                                      }
        controller.seekBarPreference(epoxyController) {
                                                          block24()
                                                      }
        controller.checkboxPreference(epoxyController) {
                                                           block25()
                                                       }
        controller.checkboxPreference(epoxyController) {
                                                           block26()
                                                       }
        controller.checkboxPreference(epoxyController) {
                                                           block27()
                                                       }
        controller.checkboxPreference(epoxyController) {
                                                           block28()
                                                       }
        controller.preference(epoxyController) {
                                                   block29(this@HomeControllerEpoxyController.controller)
                                               }
        controller.categoryPreference(epoxyController) {
                                                           block30()
                                                       }
        controller.preference(epoxyController) {
                                                   block31(this@HomeControllerEpoxyController.controller)
                                               }
        controller.preference(epoxyController) {
                                                   block32(this@HomeControllerEpoxyController.controller)
                                               }
        controller.preference(epoxyController) {
                                                   block33(this@HomeControllerEpoxyController.controller)
                                               }
        controller.preference(epoxyController) {
                                                   block34(this@HomeControllerEpoxyController.controller)
                                               }
        // The remaining one-line calls follow the same order rule. Each category call comes before
        // the entries that follow it.
        controller.categoryPreference(epoxyController) { block35() }
        controller.checkboxPreference(epoxyController) { block36() }
        controller.categoryPreference(epoxyController) { block37() }
        controller.preference(epoxyController) { block38() }
        controller.preference(epoxyController) { block39() }
        controller.preference(epoxyController) { block40() }
        controller.preference(epoxyController) {
                                                   // This is the one preference in the list that opens
                                                   // a URL on click. specialThanksUrl() is passed to
                                                   // onClickUrl as a lambda.
                                                   key("about_special_thanks")
                                                   R.string.pref_summary_special_thanks.let {
                                                       summary(
                                                           it
                                                       )
                                                   }
                                                   R.string.pref_title_special_thanks.let {
                                                       title(
                                                           it
                                                       )
                                                   }
                                                   onClickUrl { specialThanksUrl(it) }
        }
    }
}

/**
 * Holds the controller for the Home rows that reach it through a parent.
 */
class HomeControllerEpoxyController1(val controller: HomeController)

fun homeEpoxyModels(controller: HomeController): (EpoxyController) -> Unit =
    HomeControllerEpoxyController(controller)

fun specialThanksUrl(model: PreferenceModel) = SpecialThanksUrl(model)

fun HomeController.switchPreference(epoxyController: EpoxyController, block: SwitchPreferenceModel.Builder.() -> Unit) = epoxyController.switchPreference(block)
fun HomeController.categoryPreference(epoxyController: EpoxyController, block: CategoryPreferenceModel.Builder.() -> Unit) = epoxyController.categoryPreference(block)
fun HomeController.checkboxPreference(epoxyController: EpoxyController, block: CheckboxPreferenceModel.Builder.() -> Unit) = epoxyController.checkboxPreference(block)
fun HomeController.preference(epoxyController: EpoxyController, block: PreferenceModel.Builder.() -> Unit) = epoxyController.preference(block)
fun HomeController.singleItemListPreference(epoxyController: EpoxyController, block: SingleItemListPreferenceModel.Builder.() -> Unit) = epoxyController.singleItemListPreference(block)
fun HomeController.multiSelectListPreference(epoxyController: EpoxyController, block: MultiSelectListPreferenceModel.Builder.() -> Unit) = epoxyController.multiSelectListPreference(block)
fun HomeController.seekBarPreference(epoxyController: EpoxyController, block: SeekBarPreferenceModel.Builder.() -> Unit) = epoxyController.seekBarPreference(block)

fun SwitchPreferenceModel.Builder.block1(controller: HomeController) = PieEnabledPreference(controller)(this)
fun CategoryPreferenceModel.Builder.block2() = NavBarCategoryPreference(this)
fun CheckboxPreferenceModel.Builder.block3(controller: HomeController) = HideNavBarPreference(HomeControllerEpoxyController1(controller))(this)
fun PreferenceModel.Builder.block4(controller: HomeController) = HideNavBarSettingsPreference(HomeControllerEpoxyController1(controller))(this)
fun SeekBarPreferenceModel.Builder.block10() = TriggerWidthPreference(this)
fun CheckboxPreferenceModel.Builder.block11() = TriggerHintPreference(this)
fun SingleItemListPreferenceModel.Builder.block12() = HapticFeedbackPreference(this)
fun MultiSelectListPreferenceModel.Builder.block13() = HapticFeedbackTypesPreference(this)
fun SeekBarPreferenceModel.Builder.block14() = HapticFeedbackTimePreference(this)
fun SeekBarPreferenceModel.Builder.block15() = HapticFeedbackStrengthPreference(this)
fun SingleItemListPreferenceModel.Builder.block16() = ClickSoundPreference(this)
fun MultiSelectListPreferenceModel.Builder.block17() = PieClickSoundTypesPreference(this)
fun SeekBarPreferenceModel.Builder.block18() = LongPressTimePreference(this)
fun CheckboxPreferenceModel.Builder.block19() = ForceCenteredPreference(this)
fun CheckboxPreferenceModel.Builder.block20(controller: HomeController) = StatusOnKeyguardPreference(controller)(this)
fun CategoryPreferenceModel.Builder.block21() = CategoryStylePreference(this)
fun PreferenceModel.Builder.block22(controller: HomeController) = PieSizePreference(controller)(this)
fun SeekBarPreferenceModel.Builder.block23() = PieSpeedPreference(this)
fun SeekBarPreferenceModel.Builder.block24() = StatusDelayPreference(this)
fun CheckboxPreferenceModel.Builder.block25() = BatteryCirclePreference(this)
fun CheckboxPreferenceModel.Builder.block26() = RotateIconsPreference(this)
fun CheckboxPreferenceModel.Builder.block27() = MirrorPiePreference(this)
fun CheckboxPreferenceModel.Builder.block28() = ShowStatusPreference(this)
fun PreferenceModel.Builder.block29(controller: HomeController) = NotificationsPreference(controller)(this)
fun CategoryPreferenceModel.Builder.block30() = BroadcastsCategoryPreference(this)
fun PreferenceModel.Builder.block31(controller: HomeController) = BroadcastTurnPieOnPreference(HomeControllerEpoxyController1(controller))(this)
fun PreferenceModel.Builder.block32(controller: HomeController) = BroadcastTurnPieOffPreference(HomeControllerEpoxyController1(controller))(this)
fun PreferenceModel.Builder.block33(controller: HomeController) = BroadcastTogglePiePreference(HomeControllerEpoxyController1(controller))(this)
fun PreferenceModel.Builder.block34(controller: HomeController) = BroadcastPieStateChangedPreference(HomeControllerEpoxyController1(controller))(this)
fun CategoryPreferenceModel.Builder.block35() = MiscCategoryPreference(this)
fun CheckboxPreferenceModel.Builder.block36() = ShowForegroundNotificationPreference(this)
fun CategoryPreferenceModel.Builder.block37() = AboutCategoryPreference(this)
fun PreferenceModel.Builder.block38() = RatePreference(this)
fun PreferenceModel.Builder.block39() = JoinCommunityPreference(this)
fun PreferenceModel.Builder.block40() = MoreAppsPreference(this)
