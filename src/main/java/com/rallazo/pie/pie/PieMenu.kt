/*
 * A radial "pie" menu view that opens from a screen edge where the finger lands. It lays its items
 * out on concentric half-rings, follows the finger to select one, and runs the selected item's
 * action on release. A touch first goes to piePoints and pieStatus. Anything they don't take
 * drives the item logic: show and animate in on DOWN, hit-test by angle and radius on MOVE,
 * execute and animate out on UP. onDraw scales everything by the animators' fractions, and
 * circleAnimator's end listeners move the State field along. show(true) must read dimensions
 * before subscribing and laying out, because layout depends on the scaled radii.
 */
package com.rallazo.pie.pie

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

import com.rallazo.essentials.util.ext.rxMain
import com.rallazo.essentials.util.ext.unsafeLazy
import com.rallazo.injekt.Component
import com.rallazo.kommon.core.view.color
import com.rallazo.kommon.core.view.dimenPx
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.R
import com.rallazo.pie.data.action.PieActionExecutor
import com.rallazo.pie.data.colors.PiePalette
import com.rallazo.pie.data.prefs.PieClickSoundType
import com.rallazo.pie.data.prefs.PieHapticFeedbackType
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.pie.util.LongPressHelper
import com.rallazo.pie.util.PieVisibility
import com.rallazo.pie.util.ext.setBackgroundColorFilterIfChanged
import com.rallazo.pie.util.ext.setColorFilterIfChanged
import com.rallazo.scopes.ReusableScope
import com.rallazo.scopes.rx.disposeBy

import io.reactivex.rxkotlin.Observables

import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Dependencies come lazily from the component. Showing and hiding toggle the parent's visibility,
 * not this view's.
 */
@SuppressLint("ViewConstructor")
class PieMenu(component: Component) : RelativeLayout(component.get<Context>()) {

    /**
     * Replaced by the viewModel.colors subscription, which also copies circleColor into
     * circlePaint.
     */
    var colors: PiePalette = PiePalette()

    /**
     * Distance in pixels from the last touch to center, recomputed on every touch event. The
     * long-press callback reads it.
     */
    private var centerDistance = 0f

    /**
     * Pie center in view coordinates, set by setCenter so it always lies on an edge: x = 0, x =
     * width, or y = height.
     */
    var center = Point()
    var pieLeft = false
    var isLandscape = false

    /**
     * Outer edge of the outermost item ring. Past it, MOVE deselects items and brings in
     * pieStatus. It is 0 when there are no items.
     */
    var shadeThreshold = 0

    /**
     * These four sizes are set in getDimensions from dimension resources scaled by the
     * pieCircleSize preference.
     */
    private var innerCircleRadius = 0
    private var outerCircleRadius = 0
    private var batteryCircleRadius = 0
    private var outerCircleThickness = 0

    private val panelOrientation by unsafeLazy {
        component.get<Int>(PANEL_ORIENTATION)
    }

    private val actionExecutor by unsafeLazy { component.get<PieActionExecutor>() }
    private val helper by unsafeLazy { component.get<PieHelper>() }
    private val pieStatus by unsafeLazy { component.get<PieStatus>() }
    private val piePoints by unsafeLazy { component.get<PiePoints>() }
    private val pieTrigger by unsafeLazy { component.get<PieTrigger>() }
    private val pieVisibility by unsafeLazy { component.get<PieVisibility>() }
    private val prefs by unsafeLazy { component.get<Prefs>() }
    private val viewModel by unsafeLazy { component.get<PieViewModel>() }

    /**
     * Recomputed in getDimensions each time the menu is shown.
     */
    var pieBottom = panelOrientation == Gravity.BOTTOM

    private val backgroundCirclePaint = Paint().apply { isAntiAlias = true }
    private val batteryPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }
    private val circlePaint = Paint().apply { isAntiAlias = true }

    /**
     * Treated as a percentage for the arc: 50 gives a 90-degree sweep.
     */
    private var batteryLevel: Int = 0
    /**
     * Number of distinct item levels; onDraw draws one ring per level.
     */
    var levels = 0

    /**
     * Kept so onSizeChanged can recompute center from the same touch position.
     */
    private var lastTouchPosition = 0

    /**
     * Item under the finger. Only it shows the ripple background, and it is the one executed on
     * UP.
     */
    private var currentItem: PieMenuItem? = null

    /**
     * Fraction scales the battery arc's sweep.
     */
    private val batteryAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = DecelerateInterpolator()
        addUpdateListener { invalidate() }
    }

    /**
     * Only its animatedFraction is read. It scales every radius and item position, and its end
     * listeners drive the state transitions.
     */
    private val circleAnimator = ValueAnimator.ofInt(0, 1).apply {
        interpolator = DecelerateInterpolator()
        addUpdateListener { invalidate() }
    }
    /**
     * Fraction becomes the item icons' alpha.
     */
    private val fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = DecelerateInterpolator()
        addUpdateListener { invalidate() }
    }

    /**
     * Changed only by animateIn, animateOut and their circleAnimator end listeners.
     */
    var state = State.INVISIBLE
        private set

    private val rippleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = DecelerateInterpolator()
        addUpdateListener { invalidate() }
    }

    /**
     * Replaced wholesale by the items subscription, in the order chosen by the mirror preference.
     */
    private val items = mutableListOf<PieMenuItem>()

    private var showBatteryCircle = true

    private var rotateIcons = false

    /**
     * Duration multiplier taken from a percentage preference: 100 gives 1.0, 50 halves every
     * animation.
     */
    private var pieSpeed = 0f

    /**
     * Long press is allowed only while the finger is in the band between the inner circle and
     * shadeThreshold. The flag is pushed to every item view, and on UP it picks which action
     * getAction returns.
     */
    private val longPressHelper = LongPressHelper(object : LongPressHelper.Callback {
        override val canLongPress get() =
            centerDistance < shadeThreshold && centerDistance > innerCircleRadius

        override fun onLongPressChanged(longPress: Boolean) {
            if (longPress) helper.vibrate(PieHapticFeedbackType.LONG_PRESS)
            items.forEach { it.view.longPress = longPress }
            invalidate()
        }
    })

    /**
     * Reused for every ring on every frame, reset before each use.
     */
    private val path = Path()

    /**
     * Receives getLocationOnScreen output to turn raw screen coordinates into view coordinates.
     */
    private val location = IntArray(2)

    /**
     * Holds all Rx subscriptions. It is cleared when the menu hides and when the view detaches.
     */
    private val scope = ReusableScope()

    /**
     * setWillNotDraw(false) lets this layout's onDraw run. The outline provider gives the growing
     * shadow on API 22 and up.
     */
    init {
        setWillNotDraw(false)
        isDrawingCacheEnabled = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            outlineProvider = PieOutline()
        }
    }

    /**
     * A draw in INVISIBLE state hides the parent. animateOut's end listener reaches this by
     * setting INVISIBLE and calling invalidate.
     */
    override fun onDraw(canvas: Canvas) {
        if (state == State.INVISIBLE) {
            show(false)
            return
        }

        pieStatus.draw(canvas)

        // cy slides from center.y + innerCircleRadius up to center.y. With inner radius 100 and
        // fraction 0.5, cy = center.y + 50.
        val animatedValue = circleAnimator.animatedFraction
        val gap = animatedValue * outerCircleThickness
        val radius = animatedValue * outerCircleRadius
        val cy = (center.y + innerCircleRadius) - innerCircleRadius * animatedValue

        if (showBatteryCircle) {
            // Canvas angles run clockwise from 3 o'clock. A bottom pie starts at 180 and sweeps
            // over the top, a left pie starts at 270, and a right pie starts at 90.
            val startAngle = if (pieBottom) 180 else if (pieLeft) 270 else 90
            // A level of 50 gives 90 degrees, which batteryAnimator's fraction then scales.
            val totalAngle = (batteryLevel / 100f * 180)
            val sweepAngle = totalAngle * batteryAnimator.animatedFraction
            // The arc's oval is the current outer radius inset by batteryCircleRadius on every
            // side.
            canvas.drawArc(
                center.x - radius + batteryCircleRadius, center.y - radius + batteryCircleRadius,
                center.x + radius - batteryCircleRadius, center.y + radius - batteryCircleRadius,
                startAngle.toFloat(), sweepAngle, false,
                batteryPaint
            )
        }

        // An extra background disc out to shadeThreshold is drawn only when circleColor is exactly
        // white.
        if (colors.circleColor == Color.WHITE) canvas.drawCircle(
            center.x.toFloat(),
            cy,
            shadeThreshold * animatedValue,
            backgroundCirclePaint
        )
        canvas.drawCircle(
            center.x.toFloat(),
            cy,
            innerCircleRadius * animatedValue,
            circlePaint
        )

        // Two concentric circles with EVEN_ODD fill leave an annulus 2*gap wide around i*radius.
        // With radius 100 and gap 10, ring 2 spans 190 to 210, matching item.radius =
        // outerCircleRadius * level.
        for (i in 1..levels) {
            path.reset()
            path.addCircle(
                center.x.toFloat(),
                cy,
                i * radius + gap,
                Path.Direction.CW
            )
            path.close()
            path.addCircle(center.x.toFloat(), cy, i * radius - gap, Path.Direction.CW)
            path.close()
            path.fillType = Path.FillType.EVEN_ODD
            canvas.drawPath(path, circlePaint)
        }

        // Items are drawn by hand here after the rings, and piePoints is drawn over them.
        items.forEach { drawItem(canvas, it, animatedValue) }

        piePoints.draw(canvas)

        // The outline depends on circleAnimator's fraction, so it has to be recomputed every
        // frame.
        invalidateOutline()
    }

    /**
     * Item views are positioned by layoutPie but drawn manually. Each moves from the pie center to
     * its laid-out x/y as the circle fraction grows. Only currentItem gets a ripple background
     * alpha, and the icon alpha follows fadeAnimator.
     */
    private fun drawItem(
        canvas: Canvas,
        item: PieMenuItem,
        animatedValue: Float
    ) {
        with(item.view) {
            setColorFilterIfChanged(colors.itemColor, PorterDuff.Mode.SRC_IN)
            setBackgroundColorFilterIfChanged(colors.rippleColor, PorterDuff.Mode.SRC_IN)
            val rippleValue = rippleAnimator.animatedFraction
            background.alpha = if (item == currentItem) (255 * rippleValue).toInt() else 0
            imageAlpha = (255 * fadeAnimator.animatedFraction).toInt()

            // Half the height, so the start position puts a 48 px view's corner at center minus
            // 24.
            val radius = height / 2
            val left = center.x - radius
            val top = center.y - radius

            val startLeft = left.toFloat()
            val endLeft = x

            // Linear interpolation: fraction 0.5 places the item halfway between center and its
            // final spot.
            val animatedLeft = startLeft + animatedValue * (endLeft - startLeft)
            val startTop = top.toFloat()
            val endTop = y

            val animatedTop = startTop + animatedValue * (endTop - startTop)
            // Save and restore keep this item's translate and rotate from affecting the next item.
            val saveCount = canvas.save()
            canvas.translate(animatedLeft, animatedTop)
            // Rotation pivots on the view's middle, using the item's mid-angle plus helper's base
            // degree.
            if (rotateIcons) {
                val degree =
                    helper.getDegrees(item.startAngle + item.sweep / 2) + helper.getDegree()
                canvas.rotate(degree, radius.toFloat(), radius.toFloat())
            }

            draw(canvas)
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * The parent stays hidden until a touch calls show.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as View).visibility = View.GONE
    }

    /**
     * Drops all subscriptions and tells items, status and points they are detached.
     */
    override fun onDetachedFromWindow() {
        scope.clear()
        super.onDetachedFromWindow()
        items.forEach { it.view.detached() }
        pieStatus.detach()
        piePoints.detach()
    }

    /**
     * A multi-touch event is consumed without any handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var hit = false
        if (ev.pointerCount > 1) return true

        val action = ev.actionMasked
        getLocationOnScreen(location)

        val touchX = ev.rawX - location[0]
        val touchY = ev.rawY - location[1]
        val dx = center.x - touchX
        val dy = center.y - touchY
        // Euclidean distance from the pie center in view coordinates.
        centerDistance = sqrt(dx.toDouble().pow(2.0) + dy.toDouble().pow(2.0)).toFloat()

        // A DOWN outside the trigger bounds and beyond shadeThreshold is swallowed without opening
        // the pie.
        if (action == MotionEvent.ACTION_DOWN && !pieTrigger.isInBounds(
                ev.rawX.toInt(),
                ev.rawY.toInt()
            ) && centerDistance > shadeThreshold
        ) {
            return true
        }

        // piePoints gets first chance at the touch. Whichever of piePoints or pieStatus claims it,
        // the other is deselected. Touches are skipped entirely while animating out or invisible.
        if (state != State.ANIMATING_OUT && state != State.INVISIBLE) {
            hit = piePoints.handleTouch(action, touchX, touchY, dx, dy, centerDistance)
            if (!hit) {
                hit = pieStatus.handleTouch(action, touchX, touchY, dx, dy, centerDistance)
                if (hit) piePoints.deselect()
            } else pieStatus.deselect()
        }

        // The shadeThreshold > 0 check excludes the empty-menu case, where the threshold is 0.
        if (action == MotionEvent.ACTION_MOVE && shadeThreshold > 0 && centerDistance > shadeThreshold) {
            pieStatus.animateIn()
        }

        // When points or status claimed the touch, UP closes the menu and MOVE drops the item
        // selection. Item hit-testing is skipped.
        if (hit) {
            when (action) {
                MotionEvent.ACTION_UP -> {
                    deselectAll()
                    animateOut()
                }
                MotionEvent.ACTION_MOVE -> {
                    deselect()
                    invalidate()
                }
            }
            longPressHelper.maybeCancelLongPress()

            return false
        }

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // The touch position along the edge is x for a bottom pie and y for side pies.
                show(if (panelOrientation == Gravity.BOTTOM) touchX.toInt() else touchY.toInt())
                animateIn()
                helper.vibrate(PieHapticFeedbackType.ENTER)
            }
            MotionEvent.ACTION_MOVE -> {
                // An item matches if the polar angle lies strictly inside its
                // startAngle..startAngle+sweep from layoutPie and the distance is within
                // outerCircleThickness of its radius. With radius 200 and thickness 20, that means
                // 180 < d < 220.
                if (centerDistance < shadeThreshold && centerDistance > innerCircleRadius) {
                    val degrees = helper.getPolar(touchX, touchY)
                    val item = items.firstOrNull {
                        it.startAngle < degrees && it.startAngle + it.sweep > degrees &&
                                it.radius - outerCircleThickness < centerDistance &&
                                it.radius + outerCircleThickness > centerDistance
                    }
                    if (item != null) onEnter(item)
                    else deselect()
                } else deselect()
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // The action key comes from the long-press or normal action, depending on the
                // view's longPress flag.
                currentItem?.let {
                    helper.playClickSound(PieClickSoundType.FIRE)
                    helper.vibrate(PieHapticFeedbackType.FIRE)
                    actionExecutor.execute(it.item.getAction(it.view.longPress).key)
                }
                deselectAll()
                animateOut()
            }
            // Cancel closes the menu without executing anything.
            MotionEvent.ACTION_CANCEL -> {
                deselectAll()
                animateOut()
            }
        }

        longPressHelper.maybeCancelLongPress()

        return false
    }

    /**
     * After a size change such as rotation, the center is rebuilt from the remembered touch
     * position and the items are re-laid out.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setCenter(lastTouchPosition)
        layoutPie()
    }

    fun show(touchPosition: Int) {
        setCenter(touchPosition)
        show(true)
    }

    /**
     * The order getDimensions, registerListeners, layoutPie matters because layout uses the radii
     * read first. Hiding disposes the subscriptions.
     */
    fun show(show: Boolean) {
        (parent as View).visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            getDimensions()
            registerListeners()
            layoutPie()
        } else {
            scope.clear()
        }

        pieVisibility.setPieVisibility(show)
    }

    /**
     * forceCentered ignores the touch and uses the middle of the edge: with height 1000 on a side
     * panel, y = 500. Non-side orientations anchor to the bottom edge.
     */
    private fun setCenter(touchPosition: Int) {
        lastTouchPosition = touchPosition
        val forceCentered = prefs.forceCentered.get()
        when (panelOrientation) {
            Gravity.START -> {
                center.x = 0
                center.y = if (forceCentered) height / 2 else touchPosition
            }
            Gravity.END -> {
                center.x = width
                center.y = if (forceCentered) height / 2 else touchPosition
            }
            else -> {
                center.x = if (forceCentered) width / 2 else touchPosition
                center.y = height
            }
        }
    }

    /**
     * Preferences are reread on every show, so changes take effect the next time the menu opens.
     */
    private fun getDimensions() {
        pieLeft = panelOrientation == Gravity.START
        pieBottom = panelOrientation == Gravity.BOTTOM
        val r = context.resources
        val config = r.configuration
        isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
        longPressHelper.delay = prefs.longPressTime.get().toLong()
        rotateIcons = prefs.rotateIcons.get()
        showBatteryCircle = prefs.batteryCircle.get()

        // pieCircleSize 120 gives a scale of 1.2, turning a 100 px resource into 120 px.
        val scale = prefs.pieCircleSize.get() / 100f
        batteryCircleRadius = (dimenPx(R.dimen.pie_battery_circle_radius) * scale).toInt()
        innerCircleRadius = (dimenPx(R.dimen.pie_inner_circle_radius) * scale).toInt()
        outerCircleRadius = (dimenPx(R.dimen.pie_outer_circle_radius) * scale).toInt()
        outerCircleThickness = (dimenPx(R.dimen.pie_outer_circle_thickness) * scale).toInt()
        batteryPaint.strokeWidth = dimenPx(R.dimen.pie_battery_width) * scale

        pieSpeed = prefs.pieSpeed.get() / 100f

        // At pieSpeed 0.5 the circle animation lasts 90 ms.
        batteryAnimator.duration = (430 * pieSpeed).toLong()
        circleAnimator.duration = (180 * pieSpeed).toLong()
        rippleAnimator.duration = (450 * pieSpeed).toLong()

        pieStatus.getDimensions()
        piePoints.getDimensions()

        backgroundCirclePaint.color = color(R.color.pie_circle_background_color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            elevation = dimenPx(R.dimen.pie_elevation)
        }
    }

    /**
     * Three subscriptions, each delivered on the main thread and disposed through scope. The
     * sub-components register into the same scope.
     */
    private fun registerListeners() {
        viewModel.colors.observeOn(rxMain)
            .subscribe({
                colors = it
                circlePaint.color = colors.circleColor
            }).disposeBy(scope)

        Observables
            .combineLatest(viewModel.items, prefs.mirrorPie.observable)
            .map { (items, mirrorPie) ->
                if (mirrorPie) {
                    // Without mirroring, items are always reversed. With it, they are reversed
                    // only for END and BOTTOM panels.
                    if (panelOrientation == Gravity.END || panelOrientation == Gravity.BOTTOM)
                        items.reversed() else items
                } else {
                    items.reversed()
                }
            }
            .observeOn(rxMain)
            .subscribe { items ->
                this.items.forEach { it.view.detached() }
                this.items.clear()
                this.items.addAll(items)
                this.items.forEach { it.view.attached() }

                levels = this.items.asSequence()
                    .map { it.item.level }
                    .distinct()
                    .count()

                longPressHelper.enabled = this.items.any { it.item.longClick != null }

                layoutPie()
            }.disposeBy(scope)

        viewModel.statusData.observeOn(rxMain)
            .map { it.batteryLevel }
            .subscribe {
                batteryLevel = it
                batteryPaint.color = color(
                    when {
                        // The thresholds overlap nowhere: 30 falls through to the medium color, 15
                        // or below is low, 50 and up is ok.
                        batteryLevel >= 50 -> R.color.pie_battery_ok
                        batteryLevel <= 15 -> R.color.pie_battery_low
                        else -> R.color.pie_battery_med
                    }
                )
            }.disposeBy(scope)

        pieStatus.registerListeners(scope)
        piePoints.registerListeners(scope)
    }

    /**
     * Each level l+1 spreads its items over a half circle (PI) minus a gap at both ends that grows
     * 24 degrees per level index. Four items on level 1 each get 45 degrees with centers at -67.5,
     * -22.5, 22.5 and 67.5. Three on level 2 get (180 - 48) / 3 = 44 degrees, starting at -44.
     */
    fun layoutPie() {
        val levels = items.asSequence()
            .map { it.item.level }
            .distinct()
            .toList()
            .size
        for (l in 0..levels) {
            val level = l + 1
            val levelItems = items.filter { it.item.level == level }
            val itemCount = levelItems.size
            val radius = outerCircleRadius * level
            val degreesToRadians = Math.PI / 180
            // each further level leaves a 24 degree wider gap at both ends
            val angleGap = (degreesToRadians * l * 24).toFloat()
            var sweep: Float = ((Math.PI - 2 * angleGap) / itemCount).toFloat()
            // theta is the first item's center angle, half a sweep past the gap, measured from
            // straight out of the edge.
            val theta = (sweep / 2 + angleGap - Math.PI / 2).toFloat()
            var clockwiseAngle = 0f
            levelItems.forEach { item ->
                val v = item.view
                v.measure(v.layoutParams.width, v.layoutParams.height)
                val width = v.measuredWidth
                val height = v.measuredHeight
                val left: Int
                val top: Int
                when (panelOrientation) {
                    // Angle 0 points straight up. A negative angle gives negative sin, so the item
                    // sits right of center.
                    Gravity.BOTTOM -> {
                        left =
                            center.x - (radius * sin((theta + clockwiseAngle).toDouble())).toInt() - width / 2
                        top =
                            center.y - (radius * cos((theta + clockwiseAngle).toDouble())).toInt() - height / 2
                    }
                    Gravity.END -> {
                        left =
                            center.x - (radius * cos((theta + clockwiseAngle).toDouble())).toInt() - width / 2
                        top =
                            center.y - (Math.PI / 2 - radius * sin((theta + clockwiseAngle).toDouble())).toInt() - height / 2
                    }
                    // center.x is 0 on a START panel, so the offset from the left edge is just
                    // r*cos.
                    Gravity.START -> {
                        left =
                            (radius * cos((theta + clockwiseAngle).toDouble())).toInt() - width / 2
                        top =
                            center.y - (radius * sin((theta + clockwiseAngle).toDouble())).toInt() - height / 2
                    }
                    else -> {
                        // Other orientations stack every item at the origin.
                        left = 0
                        top = 0
                    }
                }
                // The stored radius, startAngle (center angle minus half sweep) and sweep are what
                // onTouchEvent hit-tests against.
                v.layout(left, top, left + width, top + height)
                item.radius = radius
                item.startAngle = (theta + clockwiseAngle) - sweep / 2
                item.sweep = sweep
                clockwiseAngle += sweep
            }
        }
        // With outerCircleRadius 100, two levels and thickness 20, the threshold is 200 + 20 =
        // 220.
        shadeThreshold = if (items.isNotEmpty()) items.maxBy { it.radius }.radius + outerCircleThickness else 0
        pieStatus.layout()
        piePoints.layout()
        invalidate()
    }

    /**
     * Coming from ANIMATING_OUT, reversing the animators plays them forward from their current
     * fraction. From INVISIBLE, they start fresh with a 400*speed fade. If the menu is already in
     * or coming in, only the status animation is postponed.
     */
    private fun animateIn() {
        if (state == State.VISIBLE || state == State.ANIMATING_IN) {
            pieStatus.postponeAnimation()
            return
        }

        // Removing listeners drops a pending animateOut listener so it cannot set INVISIBLE
        // afterwards.
        circleAnimator.removeAllListeners()
        val previousState = state
        state = State.ANIMATING_IN
        circleAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                circleAnimator.removeListener(this)
                // The check keeps a reversal that happened mid-flight from being overwritten.
                if (state == State.ANIMATING_IN) {
                    state = State.VISIBLE
                }
            }
        })
        when (previousState) {
            State.ANIMATING_OUT -> {
                batteryAnimator.reverse()
                circleAnimator.reverse()
                fadeAnimator.reverse()
            }
            State.INVISIBLE -> {
                batteryAnimator.start()
                circleAnimator.start()
                fadeAnimator.duration = (400 * pieSpeed).toLong()
                fadeAnimator.start()
            }
            else -> {}
        }
        pieStatus.postponeAnimation()
    }

    /**
     * Reversing from VISIBLE plays the animators 1 to 0; from ANIMATING_IN they play back from
     * wherever they are. The end listener's invalidate lets onDraw hide the parent.
     */
    private fun animateOut() {
        if (state == State.INVISIBLE || state == State.ANIMATING_OUT) {
            pieStatus.animateOut()
            return
        }

        circleAnimator.removeAllListeners()
        state = State.ANIMATING_OUT
        circleAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                circleAnimator.removeListener(this)
                if (state == State.ANIMATING_OUT) {
                    state = State.INVISIBLE
                    invalidate()
                }
            }
        })
        batteryAnimator.reverse()
        circleAnimator.reverse()
        fadeAnimator.duration = (150 * pieSpeed).toLong()
        fadeAnimator.reverse()
        pieStatus.animateOut()
    }

    /**
     * Re-entering the same item is a no-op, so ripple, haptics and sound fire once per entry.
     * Entering postpones the long-press timer.
     */
    private fun onEnter(item: PieMenuItem) {
        if (currentItem == item) return

        deselect()
        currentItem = item
        rippleAnimator.start()
        longPressHelper.postponeLongPress()
        helper.vibrate(PieHapticFeedbackType.SELECTION)
        helper.playClickSound(PieClickSoundType.SELECTION)
    }

    private fun deselect() {
        currentItem = null
    }

    /**
     * Unlike deselect, also resets long press and clears selection in status and points.
     */
    private fun deselectAll() {
        deselect()
        longPressHelper.setLongPress(false)
        pieStatus.deselect()
        piePoints.deselect()
    }

    /**
     * The shadow oval grows from the elevation radius to elevation + shadeThreshold as the circle
     * animates, centered on center. Nothing is set while invisible.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private inner class PieOutline : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            if (state == State.INVISIBLE) return

            val elevation =
                elevation + (shadeThreshold * circleAnimator.animatedFraction)
            outline.setOval(-elevation.toInt(), -elevation.toInt(), elevation.toInt(), elevation.toInt())
            outline.alpha = 0.6f
            outline.offset(center.x, center.y)
        }
    }

    /**
     * The normal cycle is INVISIBLE, ANIMATING_IN, VISIBLE, ANIMATING_OUT, INVISIBLE. A touch can
     * also flip directly between the two animating states.
     */
    enum class State { VISIBLE, INVISIBLE, ANIMATING_IN, ANIMATING_OUT }
}
