/*
 * Keeps the pie menu's live state: the active colour palette, the menu item views, the point views
 * and a status snapshot of clock, date, battery and notification icons. startListening subscribes
 * to the colour and item stores, the size preferences, the notifications provider and a time and
 * battery broadcast stream. It maps their values on the main thread into Android views and pushes
 * the results into behavior subjects, which replay the latest value to the public observables. All
 * subscriptions belong to one ReusableScope, so stopListening clears them and then publishes empty
 * values so observers can drop the old views.
 */
package com.rallazo.pie.pie

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.BatteryManager
import android.text.format.DateFormat
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import com.rallazo.essentials.util.BroadcastFactory
import com.rallazo.essentials.util.ext.rxMain
import com.rallazo.injekt.annotations.Single
import com.rallazo.kommon.core.content.dimenPx
import com.rallazo.kommon.core.content.intentFilterOf
import com.rallazo.kommon.core.content.string
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.R
import com.rallazo.pie.data.colors.PieColorsStore
import com.rallazo.pie.data.colors.PiePalette
import com.rallazo.pie.data.items.PieItem
import com.rallazo.pie.data.items.PieItemsStore
import com.rallazo.pie.data.notifications.NotificationData
import com.rallazo.pie.data.notifications.NotificationsProvider
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.ui.common.PieItemImageView
import com.rallazo.rxjavaktx.BehaviorSubject
import com.rallazo.scopes.ReusableScope
import com.rallazo.scopes.rx.disposeBy
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Single(scopeName = "service_scope")
class PieViewModel(
    private val broadcastFactory: BroadcastFactory,
    private val context: Context,
    private val pieColorsStore: PieColorsStore,
    private val pieItemsStore: PieItemsStore,
    private val prefs: Prefs,
    private val notificationsProvider: NotificationsProvider
) {

    private val _colors = BehaviorSubject<PiePalette>()
    val colors: Observable<PiePalette> get() = _colors

    private val _items = BehaviorSubject<List<PieMenuItem>>()
    /**
     * Each emission is copied with toList, so a subscriber never holds the same list instance that
     * the subject keeps.
     */
    val items: Observable<List<PieMenuItem>> get() = _items.map { it.toList() }

    private val _points = BehaviorSubject<List<PiePointItem>>()
    val points: Observable<List<PiePointItem>> get() = _points.map { it.toList() }

    private val _statusData = BehaviorSubject<PieStatusData>()
    val statusData: Observable<PieStatusData> get() = _statusData

    /**
     * Emits Unit whenever the trigger width or height preference changes; combineLatest emits
     * nothing until both have produced a value.
     */
    val updateTriggerParams: Observable<Unit>
        get() = Observables.combineLatest(
            prefs.triggerWidth.observable,
            prefs.triggerHeight.observable
        ).map {}

    private val scope = ReusableScope()

    fun startListening() {
        pieColorsStore.activeColors
            .subscribe { _colors.onNext(it) }
            .disposeBy(scope)

        // The two size values are not read in the map, because makeItem reads pieCircleSize
        // itself. Combining them only makes a change to either preference rebuild every item view.
        Observables.combineLatest(
            pieItemsStore
                .items,
            prefs.pieCircleSize.observable,
            prefs.pieItemSize.observable
        )
            .observeOn(rxMain)
            .map {
                // Only levels above zero become menu items, and the point stream below takes only
                // levels below zero, so a level of zero appears in neither.
                it.first
                    .asSequence()
                    .filter { it.level > 0 }
                    .map { makeItem(it) }
                    .toList()
            }
            .subscribe { _items.onNext(it) }
            .disposeBy(scope)

        // items with a negative level are shown as points
        Observables.combineLatest(
            pieItemsStore
                .items,
            prefs.piePointSize.observable,
            prefs.piePointIconSize.observable
        )
            .observeOn(rxMain)
            .map {
                // Points are built by makePoint, which sizes them from piePointSize.
                it.first
                    .asSequence()
                    .filter { it.level < 0 }
                    .map { makePoint(it) }
                    .toList()
            }
            .subscribe { _points.onNext(it) }
            .disposeBy(scope)

        // observeOn comes before the map, so the notification image views are created on the
        // rxMain scheduler.
        Observables.combineLatest(
            notificationsProvider.notifications,
            prefs.pieNotificationSize.observable
        ).observeOn(rxMain)
            .map { it.first.map { makeNotification(it) } }
            .let {
                // The broadcast value is never read. It only triggers a new status snapshot on
                // every minute tick, clock change or battery change, and nothing is emitted until
                // both sources have produced a value.
                Observables.combineLatest(
                    broadcastFactory.create(
                        Intent.ACTION_TIME_TICK,
                        Intent.ACTION_TIME_CHANGED,
                        Intent.ACTION_BATTERY_CHANGED
                    ),
                    it
                )
            }
            .map {
                val notifications = it.second
                // Battery, time and date are read fresh on every emission rather than taken from
                // the broadcast that triggered it.
                val batteryLevel = getBatteryLevel()
                val time = getSimpleTime()
                val date = getSimpleDate()
                val batteryText = getBatteryText(batteryLevel)
                PieStatusData(
                    clockText = time,
                    dateText = date,
                    batteryText = batteryText,
                    batteryLevel = batteryLevel,
                    notifications = notifications
                )
            }
            .subscribe { _statusData.onNext(it) }
            .disposeBy(scope)
    }

    fun stopListening() {
        // The scope is cleared before the resets are published, so no pending emission from the
        // old streams can overwrite the empty values.
        scope.clear()
        _colors.onNext(PiePalette())
        _items.onNext(emptyList())
        _points.onNext(emptyList())
        _statusData.onNext(
            PieStatusData(
                clockText = "",
                dateText = "",
                batteryText = "",
                batteryLevel = 0,
                notifications = emptyList()
            )
        )
    }

    private fun getBatteryLevel(): Int {
        return try {
            // Passing a null receiver registers nothing and just returns the sticky battery
            // intent. When there is none, the level is reported as 0.
            val batteryStatus = context.registerReceiver(
                null,
                intentFilterOf(Intent.ACTION_BATTERY_CHANGED)
            ) ?: return 0

            val batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            // The level is scaled to a percentage against the scale extra. For example, a level of
            // 150 with a scale of 200 gives 150 * 100 / 200 = 75.
            val batteryMax = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            (batteryLevel * 100 / batteryMax.toFloat()).toInt()
        } catch (e: Exception) {
            // Any failure reports 0, the same as when no battery intent is available.
            0
        }
    }

    private fun getBatteryText(batteryLevel: Int): String {
        // The label is joined directly to the number and a percent sign, so a label followed by 80
        // renders as the label then "80%".
        return "${context.string(R.string.pie_battery_level)}$batteryLevel%"
    }

    private fun getSimpleDate(): String {
        // The pattern comes from resources and uses the default locale, and the result is
        // upper-cased after formatting, so month and day names show in capitals.
        return SimpleDateFormat(context.string(R.string.pie_date_format), Locale.getDefault())
            .format(Date())
            .toUpperCase()
    }

    private fun getSimpleTime(): String {
        // Picks the 12- or 24-hour pattern from the device's clock setting each time it is called.
        val resId = if (DateFormat.is24HourFormat(context)) {
            R.string.pie_hour_format_24
        } else {
            R.string.pie_hour_format_12
        }
        return SimpleDateFormat(context.string(resId), Locale.getDefault())
            .format(Date())
            .toUpperCase()
    }

    fun makeItem(item: PieItem): PieMenuItem {
        val view = PieItemImageView(context)
        // Both sizes are the dimension scaled by pieCircleSize as a percentage. For example, 48 px
        // with a preference of 150 gives 72 px, and truncation drops any fraction.
        val itemSize = view.context.dimenPx(R.dimen.pie_item_size)
            .times(prefs.pieCircleSize.get().toFloat() / 100)
            .toInt()
        val rippleSize = view.context.dimenPx(R.dimen.pie_ripple_size)
            .times(prefs.pieCircleSize.get().toFloat() / 100)
            .toInt()
        // An oval ShapeDrawable sized to the ripple dimension becomes the view background, while
        // the layout params pin the view itself to itemSize.
        val rippleDrawable =
            ShapeDrawable(OvalShape()).apply {
                intrinsicHeight = rippleSize
                intrinsicWidth = rippleSize
            }
        view.apply {
            minimumWidth = itemSize
            minimumHeight = itemSize
            background = rippleDrawable
            scaleType = ImageView.ScaleType.CENTER
            layoutParams = RelativeLayout.LayoutParams(itemSize, itemSize)
            this.item = item
        }
        return PieMenuItem(view, item)
    }

    private fun makeNotification(notification: NotificationData): PieNotificationView {
        val view = AppCompatImageView(context)
        // Scaled by the notification size percentage, so a 40 px dimension with a preference of 50
        // gives 20 px. The same size is used for the view and for the icon bitmap.
        val size = view.context.dimenPx(R.dimen.pie_notification_size)
            .times(((prefs.pieNotificationSize.get() / 100f)))
            .toInt()
        view.apply {
            minimumWidth = size
            minimumHeight = size
            scaleType = ImageView.ScaleType.CENTER
            layoutParams = RelativeLayout.LayoutParams(size, size)
        }

        // The icon is loaded from the posting package's context by its resource id. Any failure,
        // including a missing package or a null drawable, leaves the view blank but still returns
        // it.
        try {
            view.context.createPackageContext(notification.packageName, 0)
                .getDrawable(notification.iconRes)!!
                .also { view.setImageBitmap(it.toBitmap(size, size)) }
        } catch (e: Exception) {
        }

        return PieNotificationView(view, notification)
    }

    fun makePoint(item: PieItem): PiePointItem {
        // Unlike makeItem, a point gets no ripple background and is sized by piePointSize alone.
        val view = PieItemImageView(context)
        val itemSize = view.context.dimenPx(R.dimen.pie_point_size)
            .times(prefs.piePointSize.get().toFloat() / 100)
            .toInt()

        view.apply {
            minimumWidth = itemSize
            minimumHeight = itemSize
            scaleType = ImageView.ScaleType.CENTER
            layoutParams = RelativeLayout.LayoutParams(itemSize, itemSize)
            this.item = item
        }
        return PiePointItem(view, item)
    }

}
