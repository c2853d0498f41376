/*
 * A settings screen of seven seek-bar preferences, one for each pie size: circle, items,
 * notifications, points, point icons, snap and status. Each stores a percentage under its own key,
 * starts at 100, and moves in steps of 5 between 50 and 150. The parent PrefsController shows the
 * built list under the toolbar title given at the end.
 */
package com.rallazo.pie.ui.size

import com.airbnb.epoxy.EpoxyController
import com.rallazo.epoxyktx.epoxyController
import com.rallazo.epoxyprefs.summary
import com.rallazo.epoxyprefs.title
import com.rallazo.essentials.ui.prefs.PrefsController
import com.rallazo.essentials.util.UnitValueTextProvider
import com.rallazo.essentials.util.unitValueTextProvider
import com.rallazo.pie.R

class PieSizeController : PrefsController() {

    override fun epoxyController(): EpoxyController = epoxyController {
        seekBarPreference {
            // The key is where the value is stored. If it is renamed, this screen no longer shows
            // a value saved under the old key.
            key("pie_circle_size")
            title(R.string.pref_title_pie_circle_size)
            summary(R.string.pref_summary_pie_circle_size)
            defaultValue(100)
            // With min 50, max 150 and step 5, the bar has (150 - 50) / 5 + 1 = 21 positions.
            min(50)
            max(150)
            incValue(5)
            // Shows the chosen number with a percentage unit.
            unitValueTextProvider(UnitValueTextProvider.Unit.PERCENTAGE)
        }

        // Uses the same range, default and step as the circle size; only the key and texts differ.
        seekBarPreference {
            key("pie_item_size")
            title(R.string.pref_title_pie_item_size)
            summary(R.string.pref_summary_pie_item_size)
            defaultValue(100)
            min(50)
            max(150)
            incValue(5)
            unitValueTextProvider(UnitValueTextProvider.Unit.PERCENTAGE)
        }

        seekBarPreference {
            key("pie_notification_size")
            title(R.string.pref_title_pie_notification_size)
            summary(R.string.pref_summary_pie_notification_size)
            defaultValue(100)
            min(50)
            max(150)
            incValue(5)
            unitValueTextProvider(UnitValueTextProvider.Unit.PERCENTAGE)
        }

        seekBarPreference {
            key("pie_point_size")
            title(R.string.pref_title_pie_point_size)
            summary(R.string.pref_summary_pie_point_size)
            defaultValue(100)
            min(50)
            max(150)
            incValue(5)
            unitValueTextProvider(UnitValueTextProvider.Unit.PERCENTAGE)
        }

        seekBarPreference {
            key("pie_point_icon_size")
            title(R.string.pref_title_pie_point_icon_size)
            summary(R.string.pref_summary_pie_point_icon_size)
            defaultValue(100)
            min(50)
            max(150)
            incValue(5)
            unitValueTextProvider(UnitValueTextProvider.Unit.PERCENTAGE)
        }

        seekBarPreference {
            key("pie_snap_size")
            title(R.string.pref_title_pie_snap_size)
            summary(R.string.pref_summary_pie_snap_size)
            defaultValue(100)
            min(50)
            max(150)
            incValue(5)
            unitValueTextProvider(UnitValueTextProvider.Unit.PERCENTAGE)
        }

        // Status size, like every entry above, defaults to 100 and ranges from 50 to 150.
        seekBarPreference {
            key("pie_status_size")
            title(R.string.pref_title_pie_status_size)
            summary(R.string.pref_summary_pie_status_size)
            defaultValue(100)
            min(50)
            max(150)
            incValue(5)
            unitValueTextProvider(UnitValueTextProvider.Unit.PERCENTAGE)
        }
    }

    /**
     * String resource shown in the toolbar for this screen.
     */
    override val toolbarTitleRes: Int get() = R.string.screen_label_pie_size

}
