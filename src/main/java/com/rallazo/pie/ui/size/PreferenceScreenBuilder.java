/*
 * Builds the pie size settings list. configure adds seven seek-bar preferences to the controller
 * in turn: circle, item, notification, point, point icon, snap and status size. Each block repeats
 * the same steps: a builder from the controller's context, a default of 100, a distinct key,
 * summary and title strings, a percentage value text, and a range from 50 to 150 in steps of 5,
 * then build and addTo. The order of the addTo calls sets the order on screen. The singleton is
 * passed as a one-argument function, and invoke casts its argument to the controller and returns
 * Unit.
 */
package com.rallazo.pie.ui.size;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.rallazo.epoxyprefs.PreferenceEpoxyController;
import com.rallazo.epoxyprefs.PreferenceModel;
import com.rallazo.epoxyprefs.PreferenceModelExt;
import com.rallazo.epoxyprefs.SeekBarPreferenceModel;
import com.rallazo.essentials.util.UnitValueTextProvider;
import com.rallazo.pie.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PreferenceScreenBuilder extends Lambda implements Function1 {
   public static final PreferenceScreenBuilder INSTANCE;


   static {
      PreferenceScreenBuilder instance = new PreferenceScreenBuilder();
      INSTANCE = instance;
   }

   PreferenceScreenBuilder() {
      // Declares arity one, matching the single controller argument that invoke expects.
      super(1);
   }

   @Override
   public Object invoke(Object controller) {
      this.configure((PreferenceEpoxyController)controller);
      return kotlin.Unit.INSTANCE;
   }

   public final void configure(PreferenceEpoxyController controller) {
      // The controller is the receiver the preferences are added to, and a null receiver throws
      // here before anything is built.
      Intrinsics.checkParameterIsNotNull(controller, "$receiver");
      EpoxyController epoxyController = (EpoxyController)controller;

      Context circleSizeContext = controller.getContext();
      SeekBarPreferenceModel.Builder circleSizeBuilder = new SeekBarPreferenceModel.Builder(circleSizeContext);
      // The default of 100 sits inside the 50..150 range set below, so a fresh slider starts at
      // the midpoint of its 21 positions: (150 - 50) / 5 + 1 = 21.
      circleSizeBuilder.defaultValue(Integer.valueOf(100));
      circleSizeBuilder.key("pie_circle_size");
      PreferenceModel.Builder circleSizeBaseBuilder = (PreferenceModel.Builder)circleSizeBuilder;
      PreferenceModelExt.summaryRes(circleSizeBaseBuilder, R.string.pref_summary_pie_circle_size);
      PreferenceModelExt.titleRes(circleSizeBaseBuilder, R.string.pref_title_pie_circle_size);
      UnitValueTextProvider.Unit circleSizeUnit = UnitValueTextProvider.Unit.PERCENTAGE;
      circleSizeBuilder.valueTextProvider((SeekBarPreferenceModel.ValueTextProvider)(new UnitValueTextProvider(circleSizeBuilder.getContext(), circleSizeUnit)));
      // With a step of 5 the slider offers 50, 55, 60 and so on up to 150, shown as percentages by
      // the text provider above.
      circleSizeBuilder.incValue(5);
      circleSizeBuilder.max(150);
      circleSizeBuilder.min(50);
      // addTo appends the built model to the controller, so this slider is the first row.
      circleSizeBuilder.build().addTo(epoxyController);

      Context itemSizeContext = controller.getContext();
      // Second row: item size. It uses the same default, step and range as the circle size,
      // differing only in its key and its strings.
      SeekBarPreferenceModel.Builder itemSizeBuilder = new SeekBarPreferenceModel.Builder(itemSizeContext);
      itemSizeBuilder.defaultValue(Integer.valueOf(100));
      itemSizeBuilder.key("pie_item_size");
      PreferenceModel.Builder itemSizeBaseBuilder = (PreferenceModel.Builder)itemSizeBuilder;
      PreferenceModelExt.summaryRes(itemSizeBaseBuilder, R.string.pref_summary_pie_item_size);
      PreferenceModelExt.titleRes(itemSizeBaseBuilder, R.string.pref_title_pie_item_size);
      UnitValueTextProvider.Unit itemSizeUnit = UnitValueTextProvider.Unit.PERCENTAGE;
      itemSizeBuilder.valueTextProvider((SeekBarPreferenceModel.ValueTextProvider)(new UnitValueTextProvider(itemSizeBuilder.getContext(), itemSizeUnit)));
      itemSizeBuilder.incValue(5);
      itemSizeBuilder.max(150);
      itemSizeBuilder.min(50);
      itemSizeBuilder.build().addTo(epoxyController);

      Context notificationSizeContext = controller.getContext();
      // Third row: notification size. It has the same 50..150 range, step of 5 and default of 100.
      SeekBarPreferenceModel.Builder notificationSizeBuilder = new SeekBarPreferenceModel.Builder(notificationSizeContext);
      notificationSizeBuilder.defaultValue(Integer.valueOf(100));
      notificationSizeBuilder.key("pie_notification_size");
      PreferenceModel.Builder notificationSizeBaseBuilder = (PreferenceModel.Builder)notificationSizeBuilder;
      PreferenceModelExt.summaryRes(notificationSizeBaseBuilder, R.string.pref_summary_pie_notification_size);
      PreferenceModelExt.titleRes(notificationSizeBaseBuilder, R.string.pref_title_pie_notification_size);
      UnitValueTextProvider.Unit notificationSizeUnit = UnitValueTextProvider.Unit.PERCENTAGE;
      notificationSizeBuilder.valueTextProvider((SeekBarPreferenceModel.ValueTextProvider)(new UnitValueTextProvider(notificationSizeBuilder.getContext(), notificationSizeUnit)));
      notificationSizeBuilder.incValue(5);
      notificationSizeBuilder.max(150);
      notificationSizeBuilder.min(50);
      notificationSizeBuilder.build().addTo(epoxyController);

      Context pointSizeContext = controller.getContext();
      // Fourth row: point size. It uses the identical settings under its own key.
      SeekBarPreferenceModel.Builder pointSizeBuilder = new SeekBarPreferenceModel.Builder(pointSizeContext);
      pointSizeBuilder.defaultValue(Integer.valueOf(100));
      pointSizeBuilder.key("pie_point_size");
      PreferenceModel.Builder pointSizeBaseBuilder = (PreferenceModel.Builder)pointSizeBuilder;
      PreferenceModelExt.summaryRes(pointSizeBaseBuilder, R.string.pref_summary_pie_point_size);
      PreferenceModelExt.titleRes(pointSizeBaseBuilder, R.string.pref_title_pie_point_size);
      UnitValueTextProvider.Unit pointSizeUnit = UnitValueTextProvider.Unit.PERCENTAGE;
      pointSizeBuilder.valueTextProvider((SeekBarPreferenceModel.ValueTextProvider)(new UnitValueTextProvider(pointSizeBuilder.getContext(), pointSizeUnit)));
      pointSizeBuilder.incValue(5);
      pointSizeBuilder.max(150);
      pointSizeBuilder.min(50);
      pointSizeBuilder.build().addTo(epoxyController);

      Context pointIconSizeContext = controller.getContext();
      // Fifth row: point icon size. Its key differs from the point size key only by the added
      // "icon" part, so the two are stored apart.
      SeekBarPreferenceModel.Builder pointIconSizeBuilder = new SeekBarPreferenceModel.Builder(pointIconSizeContext);
      pointIconSizeBuilder.defaultValue(Integer.valueOf(100));
      pointIconSizeBuilder.key("pie_point_icon_size");
      PreferenceModel.Builder pointIconSizeBaseBuilder = (PreferenceModel.Builder)pointIconSizeBuilder;
      PreferenceModelExt.summaryRes(pointIconSizeBaseBuilder, R.string.pref_summary_pie_point_icon_size);
      PreferenceModelExt.titleRes(pointIconSizeBaseBuilder, R.string.pref_title_pie_point_icon_size);
      UnitValueTextProvider.Unit pointIconSizeUnit = UnitValueTextProvider.Unit.PERCENTAGE;
      pointIconSizeBuilder.valueTextProvider((SeekBarPreferenceModel.ValueTextProvider)(new UnitValueTextProvider(pointIconSizeBuilder.getContext(), pointIconSizeUnit)));
      pointIconSizeBuilder.incValue(5);
      pointIconSizeBuilder.max(150);
      pointIconSizeBuilder.min(50);
      pointIconSizeBuilder.build().addTo(epoxyController);

      Context snapSizeContext = controller.getContext();
      // Sixth row: snap size. Its settings match the rows above.
      SeekBarPreferenceModel.Builder snapSizeBuilder = new SeekBarPreferenceModel.Builder(snapSizeContext);
      snapSizeBuilder.defaultValue(Integer.valueOf(100));
      snapSizeBuilder.key("pie_snap_size");
      PreferenceModel.Builder snapSizeBaseBuilder = (PreferenceModel.Builder)snapSizeBuilder;
      PreferenceModelExt.summaryRes(snapSizeBaseBuilder, R.string.pref_summary_pie_snap_size);
      PreferenceModelExt.titleRes(snapSizeBaseBuilder, R.string.pref_title_pie_snap_size);
      UnitValueTextProvider.Unit snapSizeUnit = UnitValueTextProvider.Unit.PERCENTAGE;
      snapSizeBuilder.valueTextProvider((SeekBarPreferenceModel.ValueTextProvider)(new UnitValueTextProvider(snapSizeBuilder.getContext(), snapSizeUnit)));
      snapSizeBuilder.incValue(5);
      snapSizeBuilder.max(150);
      snapSizeBuilder.min(50);
      snapSizeBuilder.build().addTo(epoxyController);

      Context statusSizeContext = controller.getContext();
      // Seventh and last row: status size. Any new row added after this block would appear below
      // it.
      SeekBarPreferenceModel.Builder statusSizeBuilder = new SeekBarPreferenceModel.Builder(statusSizeContext);
      statusSizeBuilder.defaultValue(Integer.valueOf(100));
      statusSizeBuilder.key("pie_status_size");
      PreferenceModel.Builder statusSizeBaseBuilder = (PreferenceModel.Builder)statusSizeBuilder;
      PreferenceModelExt.summaryRes(statusSizeBaseBuilder, R.string.pref_summary_pie_status_size);
      PreferenceModelExt.titleRes(statusSizeBaseBuilder, R.string.pref_title_pie_status_size);
      UnitValueTextProvider.Unit statusSizeUnit = UnitValueTextProvider.Unit.PERCENTAGE;
      statusSizeBuilder.valueTextProvider((SeekBarPreferenceModel.ValueTextProvider)(new UnitValueTextProvider(statusSizeBuilder.getContext(), statusSizeUnit)));
      statusSizeBuilder.incValue(5);
      statusSizeBuilder.max(150);
      statusSizeBuilder.min(50);
      statusSizeBuilder.build().addTo(epoxyController);
   }
}
