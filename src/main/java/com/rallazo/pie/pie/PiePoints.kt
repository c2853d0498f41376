/*
 * Shows and hit-tests two kinds of touch targets beside the pie: snap targets, which move the pie
 * to another screen edge, and item points, each bound to an action. getDimensions reads the prefs
 * for sizes, long-press delay and animation speed. It must run before layout, which uses those
 * radii to place the snaps just past the screen edges and to stack the item points around a
 * center. registerListeners rebuilds the item list from the view model. During a drag, handleTouch
 * keeps selectedPoint up to date and fires the selection on ACTION_UP. draw fades everything with
 * the pie's background fraction.
 */
package com.rallazo.pie.pie

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import com.rallazo.essentials.util.dimenPx
import com.rallazo.essentials.util.ext.rxMain
import com.rallazo.injekt.annotations.Name
import com.rallazo.injekt.annotations.Single
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.R
import com.rallazo.pie.data.action.PieActionExecutor
import com.rallazo.pie.data.prefs.PieClickSoundType
import com.rallazo.pie.data.prefs.PieHapticFeedbackType
import com.rallazo.pie.data.prefs.PieMode
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.pie.PieStatus.State.ENTER_ANIM_POSTPONED
import com.rallazo.pie.pie.PieStatus.State.INVISIBLE
import com.rallazo.pie.util.LongPressHelper
import com.rallazo.scopes.Scope
import com.rallazo.scopes.rx.disposeBy
import io.reactivex.rxkotlin.Observables

/**
 * One instance per pie scope; panelOrientation is the edge this panel sits on.
 */
@Single(scopeName = "pie_scope")
class PiePoints(
    private val actionExecutor: PieActionExecutor,
    private val controller: PieController,
    private val helper: PieHelper,
    @Name(PANEL_ORIENTATION)
    private val panelOrientation: Int,
    override val pie: PieMenu,
    private val pieStatus: PieStatus,
    private val prefs: Prefs,
    private val viewModel: PieViewModel
) : PieView {

    /**
     * Only the animatedFraction of this animator is used, as the fade of the snaps; every frame
     * redraws the pie.
     */
    private var snapAnimator = ValueAnimator.ofInt(0, 1).apply {
        interpolator = DecelerateInterpolator()
        addUpdateListener { pie.invalidate() }
    }

    /**
     * Its value is added to a scale of 1, so the selected point grows to at most 1.4 times its
     * size.
     */
    private var pointGrowAnimator = ValueAnimator.ofFloat(0f, 0.4f).apply {
        interpolator = DecelerateInterpolator()
        addUpdateListener { pie.invalidate() }
    }

    private val pointBackground = Paint().apply { isAntiAlias = true }
    private val snapsBackground = Paint().apply { isAntiAlias = true }

    /**
     * List order is the stacking order used by layout and the order of the first-match hit test in
     * handleTouch.
     */
    private val itemPoints = mutableListOf<PiePointItem>()
    private val snapPoints = mutableListOf<PieSnap>()

    /**
     * Either a PieSnap or a PiePointItem; ACTION_UP fires whichever is held here.
     */
    private var selectedPoint: PiePoint? = null

    private var snapRadius = 0
    /**
     * Records whether snapAnimator was last run forward, so it is started or reversed only once
     * each time the drag crosses the threshold.
     */
    private var snapsShowing = false
    /**
     * Reused by every hit test, so no Rect is allocated per move event.
     */
    private val rect = Rect()

    private var pointPadding = 0
    private var pointRadius = 0

    /**
     * A long press can only begin while an item point is selected; its state is copied into every
     * item view, and ACTION_UP then uses it to pick the long-press action.
     */
    private val longPressHelper = LongPressHelper(object : LongPressHelper.Callback {
        override val canLongPress: Boolean
            get() = selectedPoint != null && selectedPoint is PiePointItem

        override fun onLongPressChanged(longPress: Boolean) {
            itemPoints.forEach { it.view.longPress = longPress }
            if (longPress) helper.vibrate(PieHapticFeedbackType.LONG_PRESS)
            pie.invalidate()
        }
    })

    override fun getDimensions() {
        snapsShowing = false

        // Snaps appear only in portrait and in SNAPS mode, one for each edge other than this
        // panel's own, so there are at most two.
        val showSnaps = !pie.isLandscape && prefs.pieMode.get() == PieMode.SNAPS
        snapPoints.clear()
        if (showSnaps) {
            if (panelOrientation != Gravity.START) {
                snapPoints.add(PieSnap(Gravity.START))
            }
            if (panelOrientation != Gravity.END) {
                snapPoints.add(PieSnap(Gravity.END))
            }
            if (panelOrientation != Gravity.BOTTOM) {
                snapPoints.add(PieSnap(Gravity.BOTTOM))
            }
        }

        longPressHelper.delay = prefs.longPressTime.get().toLong()

        // Sizes are percentages of the dimension resources: a value of 150 gives 1.5 times the
        // base radius and padding.
        val piePointSizeFraction = prefs.piePointSize.get().toFloat() / 100f
        pointPadding = (dimenPx(R.dimen.pie_point_padding) *
                piePointSizeFraction).toInt()
        pointRadius = (dimenPx(R.dimen.pie_point_radius) *
                piePointSizeFraction).toInt()

        val pieSnapSizeFraction = prefs.pieSnapSize.get().toFloat() / 100f
        snapRadius = (dimenPx(R.dimen.pie_snap_radius) *
                pieSnapSizeFraction).toInt()

        val pieSpeedFraction = prefs.pieSpeed.get().toFloat() / 100f
        // A speed of 100 gives 250 ms and a speed of 50 gives 125 ms; both animators share this
        // duration.
        val animDuration = (pieSpeedFraction * 250).toLong()
        snapAnimator.duration = animDuration
        pointGrowAnimator.duration = animDuration
    }

    override fun registerListeners(scope: Scope) {
        // Re-emits whenever either the points or the mirror pref changes. Without mirroring, END
        // panels get the list reversed. With it, START and END panels are reversed. BOTTOM is never
        // reversed. On each panel the points then run the way the pie's items do.
        Observables.combineLatest(viewModel.points, prefs.mirrorPie.observable)
            .map { (points, pieMirrored) ->
                var mirroredPoints = points
                if (pieMirrored) {
                    if (panelOrientation == Gravity.START || panelOrientation == Gravity.END) {
                        mirroredPoints = mirroredPoints.reversed()
                    }
                } else if (panelOrientation == Gravity.END) {
                    mirroredPoints = mirroredPoints.reversed()
                }
                mirroredPoints
            }
            .observeOn(rxMain)
            .subscribe { points ->
                itemPoints.forEach { it.view.detached() }
                itemPoints.clear()
                itemPoints += points
                itemPoints.forEach { it.view.attached() }
                // Long-press detection stays off unless at least one item has a long-click action.
                longPressHelper.enabled = itemPoints.any { it.item.longClick != null }
                pie.layoutPie()
            }
            .disposeBy(scope)
    }

    override fun draw(canvas: Canvas) {
        // Nothing is drawn while the pie is hidden or its enter animation has not started.
        if (pieStatus.state == INVISIBLE || pieStatus.state == ENTER_ANIM_POSTPONED) return

        snapPoints.forEach {
            // While the pie itself fades (backgroundFraction below 1), the snaps follow that fade;
            // otherwise they follow snapAnimator, and they are fully transparent once it has
            // stopped in the hidden state.
            val snapVisible = snapsShowing || snapAnimator.isRunning
            val snapAlphaFraction = if (!snapVisible) {
                0f
            } else {
                if (pieStatus.backgroundFraction != 1f) pieStatus.backgroundFraction
                    else snapAnimator.animatedFraction
            }
            drawPoint(
                point = it,
                canvas = canvas,
                paint = snapsBackground,
                color = pie.colors.snapColor,
                alphaFraction = snapAlphaFraction
            )
        }

        itemPoints.forEach {
            // The icon color is reapplied on every draw, so a change of pie colors shows up on the
            // next frame.
            it.iconColor = pie.colors.pointIconColor
            drawPoint(
                it, canvas, pointBackground, pie.colors.pointColor,
                pieStatus.backgroundFraction
            )
        }
    }

    private fun drawPoint(
        point: PiePoint,
        canvas: Canvas,
        paint: Paint,
        @ColorInt color: Int,
        alphaFraction: Float
    ) {
        // Only the selected point takes the grow value, which is a Float between 0 and 0.4.
        val scaleBoost = if (selectedPoint == point) {
            pointGrowAnimator.animatedValue as Float
        } else 0f
        point.draw(canvas, paint, color, alphaFraction, 1f + scaleBoost)
    }

    override fun layout() {
        snapPoints.forEach {
            val radius = snapRadius
            it.radius = radius
            // Each snap is centered on its edge and pushed half a radius past it: with a radius of
            // 40 and a width of 1080, the END snap sits at x = 1100.
            when (it.gravity) {
                Gravity.START -> {
                    it.x = 0 - (radius / 2)
                    it.y = pie.height / 2
                }
                Gravity.END -> {
                    it.x = pie.width + (radius / 2)
                    it.y = pie.height / 2
                }
                Gravity.BOTTOM -> {
                    it.x = pie.width / 2
                    it.y = pie.height + (radius / 2)
                }
            }
        }

        val centerPoint = Point()

        // The center lies midway between the pie's edge and the shade threshold. For example, in
        // portrait on the left with width 1080 and threshold 200, x = (1080 + 200) / 2 = 640.
        when {
            pie.isLandscape -> {
                when {
                    pie.pieBottom -> {
                        centerPoint.x = pie.width / 4
                        centerPoint.y = pie.height / 4
                    }
                    pie.pieLeft -> {
                        centerPoint.x = (pie.width / 2 + pie.shadeThreshold) / 2
                        centerPoint.y = pie.height / 2
                    }
                    else -> {
                        centerPoint.x = (pie.width / 2 - pie.shadeThreshold + pie.width) / 2
                        centerPoint.y = pie.height / 2
                    }
                }
            }
            pie.pieBottom -> {
                val thresholdOfY = pie.height - pie.shadeThreshold + pieStatus.statusY
                centerPoint.x = pie.width / 2
                centerPoint.y = (thresholdOfY / 2).toInt()
            }
            pie.pieLeft -> {
                centerPoint.x = (pie.width + pie.shadeThreshold) / 2
                centerPoint.y = pie.height / 2
            }
            else -> {
                centerPoint.x = (pie.width - pie.shadeThreshold) / 2
                centerPoint.y = pie.height / 2
            }
        }

        // This is half the stack's length, made of n diameters plus n-1 gaps. For 3 points with r
        // = 20 and padding 10: (120 + 20) / 2 = 70. The offsets then run 50, 0 and -50, which
        // centers the stack: it runs along x for a bottom pie and along y otherwise.
        var stackOffset = (itemPoints.size * (pointRadius * 2) +
                (itemPoints.size - 1) * pointPadding) / 2

        itemPoints.forEach {
            val radius = pointRadius
            it.radius = radius
            val pointView = it.view
            pointView.measure(pointView.layoutParams.width, pointView.layoutParams.height)
            val pointWidth = pointView.measuredWidth
            val pointHeight = pointView.measuredHeight
            val left = centerPoint.x - if (pie.pieBottom) (stackOffset - radius) else 0
            val top = centerPoint.y - if (!pie.pieBottom) (stackOffset - radius) else 0
            pointView.layout(left, top, left + pointWidth, top + pointHeight)
            // x and y hold the view's top-left corner, and the hit boxes in handleTouch are built
            // around this corner.
            it.x = left
            it.y = top
            stackOffset -= radius * 2 + pointPadding
        }
    }

    override fun handleTouch(
        actionMasked: Int,
        currentX: Float,
        currentY: Float,
        distanceX: Float,
        distanceY: Float,
        centerDistance: Float
    ): Boolean {
        when (actionMasked) {
            ACTION_MOVE -> {
                // Snaps fade in at or beyond the threshold and fade out below it, toggling only
                // when snapsShowing changes.
                if (centerDistance >= pie.shadeThreshold) {
                    if (!snapsShowing) {
                        snapAnimator.start()
                        snapsShowing = true
                    }
                } else {
                    if (snapsShowing) {
                        snapAnimator.reverse()
                        snapsShowing = false
                    }
                }

                if (centerDistance > pie.shadeThreshold) {
                    // Snaps are tested first, in a box 4r wide and 3r tall, so a snap wins over an
                    // item point whose box overlaps it.
                    var point: PiePoint? = snapPoints.firstOrNull {
                        rect.set(
                            (it.x - it.radius * 2),
                            (it.y - it.radius * 1.5f).toInt(),
                            (it.x + it.radius * 2),
                            (it.y + it.radius * 1.5f).toInt()
                        )
                        rect.contains(
                            currentX.toInt(),
                            currentY.toInt()
                        )
                    }

                    if (point == null) {
                        // For a bottom pie the box is 4r wide and runs from r above to 4r below
                        // the corner; for a side pie it is 8r wide and 4r tall. The first match in
                        // list order wins.
                        point = itemPoints.firstOrNull {
                            rect.set(
                                (it.x - it.radius * (if (pie.pieBottom) 2 else 4)),
                                (it.y - it.radius * (if (pie.pieBottom) 1 else 2)),
                                (it.x + it.radius * (if (pie.pieBottom) 2 else 4)),
                                (it.y + it.radius * (if (pie.pieBottom) 4 else 2))
                            )

                            rect.contains(
                                currentX.toInt(),
                                currentY.toInt()
                            )
                        }
                    }

                    // Feedback, the grow animation and the long-press timer are handled only when
                    // the selection changes, not on every move event.
                    if (point != selectedPoint) {
                        if (point != null) {
                            pointGrowAnimator.start()
                            helper.vibrate(PieHapticFeedbackType.SELECTION)
                            helper.playClickSound(PieClickSoundType.SELECTION)

                            if (point is PiePointItem) {
                                longPressHelper.postponeLongPress()
                            }
                        } else {
                            pointGrowAnimator.reverse()
                        }

                        selectedPoint = point
                        longPressHelper.maybeCancelLongPress()
                    }

                    // The event is consumed only while something is selected.
                    return selectedPoint != null
                } else {
                    // Within the threshold nothing can be selected; the method then returns false.
                    deselect()
                }
            }
            ACTION_UP -> {
                // A snap reorients the pie to its gravity, and an item runs the long or short
                // action according to the current long-press state. selectedPoint is not cleared
                // here.
                val point = selectedPoint
                if (point != null) {
                    if (point is PieSnap) {
                        controller.reorientPie(point.gravity)
                    } else if (point is PiePointItem) {
                        actionExecutor.execute(
                            point.item.getAction(point.view.longPress).key
                        )
                    }
                    helper.vibrate(PieHapticFeedbackType.FIRE)
                    helper.playClickSound(PieClickSoundType.FIRE)
                    return true
                }
            }
            else -> deselect()
        }
        return false
    }

    /**
     * The grow animation is reversed only if something was selected, but a pending long press is
     * cancelled in every case.
     */
    override fun deselect() {
        if (selectedPoint != null) {
            pointGrowAnimator.reverse()
            selectedPoint = null
        }
        longPressHelper.maybeCancelLongPress()
    }

    /**
     * Only the item views are detached; the lists and selection are left as they are.
     */
    override fun detach() {
        itemPoints.forEach { it.view.detached() }
    }
}
