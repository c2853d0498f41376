/*
 * Draws a dimmed backdrop behind the pie menu with a centred clock, date and battery block and a
 * row of notification icons under a short line, and lets a drag past the shade threshold pick an
 * icon whose notification is launched on release. getDimensions turns prefs into sizes and flags,
 * registerListeners swaps in new status data and requests a pie layout, and layout fixes the
 * positions that draw and handleTouch read. Visibility is a state machine driven by
 * postponeAnimation, animateIn and animateOut over one ValueAnimator, whose fraction fades the
 * backdrop, text, line and icons together.
 */
package com.rallazo.pie.pie

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.KeyguardManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.withTranslation

import com.rallazo.essentials.util.color
import com.rallazo.essentials.util.dimenPx
import com.rallazo.essentials.util.dp
import com.rallazo.essentials.util.ext.rxMain
import com.rallazo.injekt.annotations.Single
import com.rallazo.pie.R
import com.rallazo.pie.data.notifications.NotificationsProvider
import com.rallazo.pie.data.prefs.PieClickSoundType
import com.rallazo.pie.data.prefs.PieHapticFeedbackType
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.util.ScreenUnlocker
import com.rallazo.pie.util.ext.setColorFilterIfChanged
import com.rallazo.scopes.Scope
import com.rallazo.scopes.rx.disposeBy

@Single(scopeName = "pie_scope")
class PieStatus(
    private val helper: PieHelper,
    private val keyguardManager: KeyguardManager,
    private val notificationsProvider: NotificationsProvider,
    override val pie: PieMenu,
    private val prefs: Prefs,
    private val screenUnlocker: ScreenUnlocker,
    private val viewModel: PieViewModel
) : PieView {

    /**
     * Starts empty so layout and draw work before the first view model emission; notifications is
     * then an empty list.
     */
    private var status = PieStatusData("", "", "", 0, emptyList())

    private val notifications: List<PieNotificationView>
        get() = status.notifications

    /**
     * Only the animation methods change the state; backgroundFraction and draw both read it.
     */
    var state: State = State.INVISIBLE
        private set

    /**
     * When false, draw paints nothing and postponeAnimation falls back to a fixed 300 ms delay.
     */
    private var isAllowed: Boolean = false

    private var showNotifications: Boolean = false

    private var maxNotifications: Int = 5

    @ColorInt private var notificationColor: Int = color(R.color.pie_notification)

    private var notificationSize: Int = 0
    private var notificationPadding: Int = 0

    private var selectedNotification: PieNotificationView? = null

    private var pieSpeed: Float = 1f

    /**
     * A single runnable instance is kept so stopPostponedAnimation can cancel exactly the delayed
     * animateIn it queued.
     */
    private val handler: Handler = Handler()
    private val animationRunnable = Runnable { animateIn() }

    private var backgroundAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        // Each animator frame redraws the pie and sets the icon alpha from the same fraction that
        // draw uses for the text.
        addUpdateListener {
            pie.invalidate()
            setNotificationAlpha(backgroundFraction)
        }
    }

    private val clockPaint = Paint().apply {
        isAntiAlias = true
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        letterSpacing = 0.1f
        color = Color.WHITE
    }

    private val statusPaint = TextPaint().apply {
        isAntiAlias = true
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        letterSpacing = 0.2f
        color = Color.WHITE
    }

    private var lineStartX: Float = 0f
    private var lineStartY: Float = 0f
    private var lineStopX: Float = 0f
    private var lineStopY: Float = 0f
    private var lineLength: Int = 0

    private val linePaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
    }

    private val statusItems = mutableListOf<PieStatusItem>()

    /**
     * Distance from the clock baseline down to below the battery line; layout sets it and draw
     * subtracts it from statusY.
     */
    private var statusHeight: Float = 0f

    private var statusX: Float = 0f
    var statusY: Float = 0f

    private var notificationsX: Float = 0f
    private var notificationsY: Float = 0f

    /**
     * Forced to 0 while invisible or postponed, so a fraction left over from an earlier run never
     * shows; during reverse() animatedFraction falls back toward 0.
     */
    val backgroundFraction: Float
        get() = if (state == State.INVISIBLE || state == State.ENTER_ANIM_POSTPONED
        ) 0f else backgroundAnimator.animatedFraction

    override fun getDimensions() {
        // Status is allowed when the showStatus pref is on and the device is either unlocked or
        // statusOnKeyguard is enabled.
        isAllowed = prefs.showStatus.get() && (!keyguardManager.isKeyguardLocked ||
                prefs.statusOnKeyguard.get())
        showNotifications = isAllowed && prefs.displayNotifications.get()
        maxNotifications = prefs.maxNotifications.get()
        // Only views in the current status get their visibility set here.
        notifications.forEach {
            it.view.visibility = if (showNotifications) View.VISIBLE else View.GONE
        }
        // Percent pref to factor: 150 gives 1.5, making the entry 450 ms and the exit 75 ms.
        pieSpeed = prefs.pieSpeed.get() / 100f

        // Percent pref to factor, e.g. 120 makes every status size 1.2 times its dimen value.
        val statusScale = prefs.pieStatusSize.get() / 100f

        clockPaint.textSize = dimenPx(R.dimen.pie_clock_size) * statusScale
        statusPaint.textSize = dimenPx(R.dimen.pie_status_size) * statusScale

        linePaint.strokeWidth = dimenPx(R.dimen.pie_line_width) * statusScale
        lineLength = (dimenPx(R.dimen.pie_line_length) * statusScale).toInt()

        val notificationScale = prefs.pieNotificationSize.get() / 100f

        notificationSize = (dimenPx(R.dimen.pie_notification_size) * notificationScale).toInt()
        notificationPadding = (dimenPx(R.dimen.pie_notification_padding) * notificationScale)
            .toInt()
    }

    override fun registerListeners(scope: Scope) {
        // Observed on the main thread because layout measures and positions views.
        viewModel.statusData.observeOn(rxMain)
            .subscribe {
                status = it
                // A new status can change the texts and the number of icons, so positions are
                // recomputed.
                pie.layoutPie()
            }
            .disposeBy(scope)
    }

    override fun draw(canvas: Canvas) {
        if (!isAllowed) return
        if (state == State.INVISIBLE) return
        if (state == State.ENTER_ANIM_POSTPONED) return

        // Backdrop reaches 204 of 255 alpha when fully shown; at fraction 0.5 it is 102.
        val bgAlpha = (backgroundFraction * 204).toInt()

        canvas.drawARGB(bgAlpha, 0, 0, 0)

        clockPaint.alpha = (backgroundFraction * 255).toInt()
        statusPaint.alpha = (backgroundFraction * 255).toInt()
        // The divider line stays faint, topping out at alpha 31.
        linePaint.alpha = (backgroundFraction * 31).toInt()

        // Item offsets are measured downward from here, so the block ends at statusY.
        val statusCenterY = statusY - statusHeight
        statusItems
            .forEach { canvas.drawText(it.text, statusX - it.offsetX, statusCenterY + it.offsetY, it.paint) }

        if (showNotifications) {
            if (notifications.isNotEmpty()) {
                canvas.drawLine(lineStartX, lineStartY, lineStopX, lineStopY, linePaint)
            }

            for (notification in notifications) {
                val iconView = notification.view
                // The selected icon is tinted white and all others get notificationColor.
                if (notification == selectedNotification) {
                    iconView.setColorFilterIfChanged(Color.WHITE, PorterDuff.Mode.SRC_IN)
                } else {
                    iconView.setColorFilterIfChanged(
                        notificationColor,
                        PorterDuff.Mode.SRC_IN
                    )
                }

                with(canvas) {
                    // Translated because View.draw paints from the view's own origin, while x and
                    // y hold the position stored by layout.
                    withTranslation(notification.x, notification.y) {
                        iconView.draw(this)
                    }
                }
            }
        }
    }

    override fun layout() {
        statusItems.clear()

        statusItems.add(
            PieStatusItem(
                text = status.clockText,
                offsetX = clockPaint.measureText(status.clockText) / 2f,
                offsetY = 0f,
                paint = clockPaint
            )
        )

        // Date baseline sits one status text size plus 8 dp below the clock baseline.
        var currentOffsetY = statusPaint.textSize + dp(8)
        statusItems.add(
            PieStatusItem(
                text = status.dateText,
                offsetX = statusPaint.measureText(status.dateText) / 2f,
                offsetY = currentOffsetY,
                paint = statusPaint
            )
        )

        currentOffsetY += statusPaint.textSize + dp(4)

        statusItems.add(
            PieStatusItem(
                text = status.batteryText,
                offsetX = statusPaint.measureText(status.batteryText) / 2f,
                offsetY = currentOffsetY,
                paint = statusPaint
            )
        )

        // Worked example at density 3 with a 30 px status size: date offset 30+24=54, battery
        // offset 54+30+12=96, height 96+30=126.
        statusHeight = (currentOffsetY + statusPaint.textSize)

        // Landscape puts the block on the side away from the pie; with more than one level, a
        // bottom pie pushes it to 0.8 of the width and a third of the height, e.g. 1600 by 333 on
        // a 2000 by 1000 view.
        if (pie.isLandscape) {
            if (pie.pieBottom) {
                statusX = pie.width * if (pie.levels > 1) 0.8f else 0.75f
                statusY = (pie.height / if (pie.levels > 1) 3 else 2).toFloat()
            } else if (pie.pieLeft) {
                statusX = (pie.width * 0.75).toFloat()
                statusY = (pie.height / 2).toFloat()
            } else {
                statusX = (pie.width * 0.25).toFloat()
                statusY = (pie.height / 2).toFloat()
            }
        } else {
            if (pie.pieBottom) {
                statusX = (pie.width / 2).toFloat()
                // Integer maths: with height 2000, more than one level and shadeThreshold 300,
                // statusY is 1000 - 100 = 900.
                statusY = ((pie.height / 2) - if (pie.levels > 1) pie.shadeThreshold / 3 else 0).toFloat()
            } else {
                statusX = (pie.width / 2).toFloat()
                statusY = pie.height * if (pie.levels > 1) 0.2f else 0.25f
            }
        }

        // Icons sit right under the status anchor except in portrait with a top pie, where they
        // move down near the bottom.
        if (pie.isLandscape || pie.pieBottom) {
            notificationsX = statusX
            notificationsY = statusY - dp(2)
        } else {
            notificationsX = statusX
            // Example: height 2000 with one level gives 1500, plus two icon sizes and 2 dp.
            notificationsY = (pie.height * (
                    if (pie.levels > 1) 0.8
                    else 0.75
                    )).toFloat() + notificationSize * 2 + dp(2)
        }

        // The line is lineLength wide and centred on notificationsX; its end is 2 dp lower than
        // its start.
        lineStartX = notificationsX - (lineLength / 2)
        lineStartY = notificationsY
        lineStopX = notificationsX + (lineLength / 2)
        lineStopY = lineStartY + dp(2)

        // half of the total row width, used to center the notification icons
        var currentX = (notificationSize * notifications.size +
                ((notifications.size - 1) * notificationPadding)) / 2

        // Example with 3 icons of 48 px and 12 px padding: currentX starts at 84, so the lefts are
        // X-84, X-24 and X+36.
        for (notification in notifications) {
            val iconView = notification.view
            iconView.measure(iconView.layoutParams.width, iconView.layoutParams.height)
            val w = iconView.measuredWidth
            val h = iconView.measuredHeight
            val left = (notificationsX - currentX).toInt()
            // Every icon shares one top, 8 dp below the lower end of the line.
            val top = (lineStopY + dp(8)).toInt()
            iconView.layout(left, top, left + w, top + h)
            notification.x = left.toFloat()
            notification.y = top.toFloat()
            currentX -= notificationSize + notificationPadding
        }
    }

    /**
     * Reused for each move event to hold the current hit box.
     */
    private val rect = Rect()

    override fun handleTouch(
        actionMasked: Int,
        currentX: Float,
        currentY: Float,
        distanceX: Float,
        distanceY: Float,
        centerDistance: Float
    ): Boolean {
        when (actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Past the shade threshold the touch belongs to the notifications; closer in, any
                // selection is dropped and false is returned.
                if (centerDistance >= pie.shadeThreshold) {
                    // Hidden notifications keep their laid-out places but can't be selected, nor
                    // can any while the status is not drawn yet.
                    val notificationToSelect = notifications.takeIf {
                        showNotifications && state != State.INVISIBLE &&
                                state != State.ENTER_ANIM_POSTPONED
                    }
                        ?.firstOrNull {
                            // touch area reaches far above and below the icon
                            it.view.run {
                                // Widening by half the padding on each side makes neighbouring
                                // boxes meet; with 48 px icons the box also extends 192 px above
                                // and below the icon.
                                rect.set(
                                    left - notificationPadding / 2,
                                    top - height * 4,
                                    right + notificationPadding / 2,
                                    bottom + height * 4
                                )
                            }
                            rect.contains(currentX.toInt(), currentY.toInt())
                        }

                    // Feedback plays only when the selection changes to a non-null icon, so moving
                    // within one icon does not repeat it.
                    if (notificationToSelect != selectedNotification) {
                        deselect()
                        if (notificationToSelect != null) {
                            helper.vibrate(PieHapticFeedbackType.SELECTION)
                            helper.playClickSound(PieClickSoundType.SELECTION)
                        }
                        selectedNotification = notificationToSelect
                    }
                } else {
                    deselect()
                    return false
                }
            }
            MotionEvent.ACTION_UP -> {
                // Captured before clearing so the return value tells whether the release picked a
                // notification.
                val hadSelection = selectedNotification != null
                selectedNotification?.let {
                    // The launch and its fire feedback wait until ScreenUnlocker runs the
                    // callback.
                    screenUnlocker.doOnUnlock {
                        notificationsProvider.launchNotification(it.notification)
                        helper.vibrate(PieHapticFeedbackType.FIRE)
                        helper.playClickSound(PieClickSoundType.FIRE)
                    }
                }
                selectedNotification = null
                return hadSelection
            }
            else -> return false
        }
        // After a move, true while some notification is selected.
        return selectedNotification != null
    }

    override fun deselect() {
        selectedNotification = null
    }

    /**
     * From INVISIBLE the entry is delayed by statusDelay; from ANIMATING_OUT it turns back at
     * once; other states are ignored, so repeated calls never queue a second runnable.
     */
    fun postponeAnimation() {
        when (state) {
            State.INVISIBLE -> {
                handler.postDelayed(
                    animationRunnable,
                    (if (isAllowed) prefs.statusDelay.get() else 300).toLong()
                )
                state = State.ENTER_ANIM_POSTPONED
            }
            State.ANIMATING_OUT -> animateIn()
            else -> {
            }
        }
    }

    fun animateOut() {
        // A pending delayed entry is cancelled first so it cannot start after the exit; a
        // postponed status just becomes INVISIBLE.
        stopPostponedAnimation()
        if (state == State.VISIBLE || state == State.ANIMATING_IN) {
            // Drops the entry end listener so it cannot set VISIBLE once the exit has begun.
            backgroundAnimator.removeAllListeners()
            state = State.ANIMATING_OUT
            backgroundAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    backgroundAnimator.removeListener(this)
                    // Checked because a later animateIn may have taken over before this end
                    // callback runs.
                    if (state == State.ANIMATING_OUT) {
                        state = State.INVISIBLE
                        setNotificationAlpha(0f)
                    }
                }
            })
            backgroundAnimator.duration = (50 * pieSpeed).toLong()
            backgroundAnimator.reverse()
        }
    }

    fun animateIn() {
        // Already entering or shown, so a restart would jump the fade back to 0.
        if (state == State.VISIBLE || state == State.ANIMATING_IN) return
        stopPostponedAnimation()
        backgroundAnimator.removeAllListeners()
        val previousState = state
        state = State.ANIMATING_IN
        backgroundAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                backgroundAnimator.removeListener(this)
                if (state == State.ANIMATING_IN) {
                    state = State.VISIBLE
                }
            }
        })
        backgroundAnimator.duration = (300 * pieSpeed).toLong()
        // Reversing the exit turns the fade around from its current fraction, while start() runs
        // from 0.
        if (previousState == State.ANIMATING_OUT) {
            backgroundAnimator.reverse()
        } else {
            backgroundAnimator.start()
        }
    }

    /**
     * Only the postponed state has a queued runnable to remove.
     */
    private fun stopPostponedAnimation() {
        if (state == State.ENTER_ANIM_POSTPONED) {
            handler.removeCallbacks(animationRunnable)
            state = State.INVISIBLE
        }
    }

    override fun detach() {
    }

    /**
     * Maps the 0..1 fraction to 0..255 image alpha, e.g. 0.5 gives 127.
     */
    private fun setNotificationAlpha(alpha: Float) {
        notifications
            .map { it.view }
            .forEach { it.imageAlpha = (alpha * 255).toInt() }
    }

    /**
     * Normal cycle: INVISIBLE, ENTER_ANIM_POSTPONED, ANIMATING_IN, VISIBLE, ANIMATING_OUT, then
     * INVISIBLE again; ANIMATING_OUT can turn back to ANIMATING_IN.
     */
    enum class State {
        VISIBLE,
        INVISIBLE,
        ANIMATING_IN,
        ANIMATING_OUT,
        ENTER_ANIM_POSTPONED
    }
}
