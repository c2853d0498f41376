/*
 * Shows overlay pie menus and keeps them in step with preferences and the screen's rotation.
 * attachPies turns the preferences into a set of gravities and builds one component per gravity,
 * and each component supplies the layout and trigger views added to the window manager. It then
 * subscribes to preference, rotation, configuration and trigger-parameter streams, and most of
 * these rebuild every pie through reattachPies. The attached flag, pieBundles and scope are the
 * shared state: attachPies fills them, and detachPies disposes the subscriptions, removes the
 * views and resets them. Because reattachPies detaches first, a rebuild never stacks views or
 * subscriptions on top of old ones.
 */
package com.rallazo.pie.pie

import android.content.Context
import android.content.res.Configuration
import android.hardware.SensorManager
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.rallazo.essentials.util.ext.rxMain
import com.rallazo.essentials.util.ext.toast
import com.rallazo.injekt.Component
import com.rallazo.injekt.addInstance
import com.rallazo.injekt.component
import com.rallazo.injekt.dependencies
import com.rallazo.injekt.modules
import com.rallazo.injekt.scopeNames
import com.rallazo.injekt.annotations.Single
import com.rallazo.kommon.core.app.doOnConfigurationChanged
import com.rallazo.kprefs.rx.observable
import com.rallazo.pie.R
import com.rallazo.pie.app.App
import com.rallazo.pie.data.prefs.PieLandscapeOrientation
import com.rallazo.pie.data.prefs.PieLocation
import com.rallazo.pie.data.prefs.PieMode
import com.rallazo.pie.data.prefs.Prefs
import com.rallazo.scopes.ReusableScope
import com.rallazo.scopes.rx.disposeBy
import io.reactivex.Observable

@Single(scopeName = "service_scope")
class PieController(
    private val context: Context,
    private val prefs: Prefs,
    private val pieService: PieService,
    private val viewModel: PieViewModel
) {

    /**
     * Looked up again on each access, using pieService as the context; the !! throws if the
     * service is not available.
     */
    private val windowManager: WindowManager
        get() = ContextCompat.getSystemService(pieService, WindowManager::class.java)!!

    /**
     * Set to true only at the end of attachPies and to false at the end of detachPies, so a second
     * call to either one returns early.
     */
    private var attached = false
    /**
     * Holds one entry per added pie. The component is kept so the same layout and trigger views
     * can be fetched again to update or remove them.
     */
    private val pieBundles = mutableListOf<PieBundle>()
    /**
     * Gathers every subscription made in attachPies; detachPies clears it so a reattach starts
     * with none.
     */
    private val scope = ReusableScope()

    // a pie may only show while every other pie is hidden or hiding
    fun isShowingAllowed(pie: PieMenu) = if (pieBundles.size > 1) {
        // With three pies A, B and C, A may show only if B and C are both INVISIBLE or
        // ANIMATING_OUT.
        pieBundles.asSequence()
            .filter { it.pie != pie }
            .all { it.pie.state == PieMenu.State.INVISIBLE || it.pie.state == PieMenu.State.ANIMATING_OUT }
    } else {
        // With one pie or none there is no other pie to overlap.
        true
    }

    fun attachPies() {
        if (attached) return

        // Each pie gets its own component in PIE_SCOPE built on the service component, so the
        // modules for that gravity supply its views and helpers.
        fun buildPieComponent(gravity: Int): Component {
            return component {
                scopeNames(PIE_SCOPE)
                dependencies(pieService.component)
                modules(pieModule(gravity))
            }
        }

        // A set collapses duplicates. SNAPS always yields one gravity. MULTIPLE_PIES yields up to
        // three, or none when no location is chosen; in that case no views are added but the
        // subscriptions below are still made.
        val gravities = mutableSetOf<Int>()
        when (prefs.pieMode.get()) {
            PieMode.SNAPS -> {
                val config = context.resources.configuration
                gravities += if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    when (prefs.pieLandscapeOrientation.get()) {
                        PieLandscapeOrientation.DO_NOT_CHANGE -> prefs.pieOrientation.get()
                        PieLandscapeOrientation.LEFT -> Gravity.START
                        PieLandscapeOrientation.RIGHT -> Gravity.END
                        // For example, ROTATION_90 gives END and ROTATION_270 gives START; any
                        // other rotation falls back to the saved orientation.
                        PieLandscapeOrientation.NAV_BAR -> {
                            val rotation =
                                ContextCompat.getSystemService(context, WindowManager::class.java)!!
                                    .defaultDisplay.rotation
                            when (rotation) {
                                Surface.ROTATION_90 -> Gravity.END
                                Surface.ROTATION_270 -> Gravity.START
                                else -> prefs.pieOrientation.get()
                            }
                        }
                        PieLandscapeOrientation.BOTTOM -> Gravity.BOTTOM
                    }
                } else {
                    prefs.pieOrientation.get()
                }
            }
            PieMode.MULTIPLE_PIES -> {
                val pieLocations = prefs.pieLocations.get()
                if (pieLocations.contains(PieLocation.BOTTOM)) gravities += Gravity.BOTTOM
                if (pieLocations.contains(PieLocation.LEFT)) gravities += Gravity.START
                if (pieLocations.contains(PieLocation.RIGHT)) gravities += Gravity.END
            }
        }

        // A failure stops the loop and shows a toast. Pies added before it stay in pieBundles and
        // the method still finishes, so a later detach can remove them.
        try {
            for (gravity in gravities) {
                val pieComponent = buildPieComponent(gravity)
                val pie = PieMenu(pieComponent)
                pieComponent.addInstance(pie)
                val pieLayout = pieComponent.get<PieLayout>()
                val pieTrigger = pieComponent.get<PieTrigger>()
                val pieLpHelper = pieComponent.get<PieLpHelper>()

                windowManager.addView(pieLayout, pieLpHelper.createPieMenuParams())
                windowManager.addView(pieTrigger, pieLpHelper.createPieTriggerParams())

                // Recorded only after both of its views have been added.
                pieBundles += PieBundle(pie, pieComponent)
            }
        } catch (e: Exception) {
            context.toast(R.string.msg_failed_to_attach_pie)
            e.printStackTrace()
        }

        // skip(1) ignores the first value, so only later changes rebuild the pies.
        prefs.pieMode.observable
            .skip(1)
            .observeOn(rxMain)
            .subscribe { reattachPies() }
            .disposeBy(scope)

        // A rebuild runs on the main thread. Its scope.clear disposes this same subscription, and
        // attachPies then subscribes again.
        rotationChanges()
            .observeOn(rxMain)
            .subscribe { reattachPies() }
            .disposeBy(scope)

        configChanges()
            .observeOn(rxMain)
            .subscribe { reattachPies() }
            .disposeBy(scope)

        // The landscape preference is watched only in SNAPS mode while in landscape. In portrait
        // it has no effect on gravity, and a rotation triggers a reattach that checks again.
        when (prefs.pieMode.get()) {
            PieMode.SNAPS -> {
                val config = context.resources.configuration
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    prefs.pieLandscapeOrientation.observable
                        .skip(1)
                        .observeOn(rxMain)
                        .subscribe { reattachPies() }
                        .disposeBy(scope)
                }
            }
            PieMode.MULTIPLE_PIES -> {
                prefs.pieLocations.observable
                    .skip(1)
                    .observeOn(rxMain)
                    .subscribe { reattachPies() }
                    .disposeBy(scope)
            }
        }

        // A local variable, so it is reset on every attach. Only the first trigger update after an
        // attach checks the triggerHint preference.
        var firstTriggerUpdate = true
        viewModel.updateTriggerParams
            .observeOn(rxMain)
            .subscribe {
                pieBundles.forEach {
                    val trigger = it.component.get<PieTrigger>()
                    val pieLpHelper = it.component.get<PieLpHelper>()

                    windowManager.updateViewLayout(trigger, pieLpHelper.createPieTriggerParams())
                    // The first update shows the hint only when triggerHint is enabled; every
                    // later update shows it either way.
                    if (firstTriggerUpdate) {
                        if (prefs.triggerHint.get()) {
                            trigger.showHint()
                        }
                    } else {
                        trigger.showHint()
                    }
                }

                firstTriggerUpdate = false
            }
            .disposeBy(scope)

        // Paired with stopListening in detachPies.
        viewModel.startListening()

        attached = true
    }

    fun detachPies() {
        if (!attached) return
        // Disposed before the views are removed, so no stream can start a reattach partway through
        // teardown.
        scope.clear()
        viewModel.stopListening()
        try {
            pieBundles.forEach {
                val pieLayout = it.component.get<PieLayout>()
                val pieTrigger = it.component.get<PieTrigger>()
                windowManager.removeView(pieLayout)
                windowManager.removeView(pieTrigger)
            }
            // Reached only after every view is removed without an exception.
            pieBundles.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reset even when a removal failed.
        attached = false
    }

    /**
     * Acts only in SNAPS mode: it saves the new gravity and rebuilds. In other modes the call does
     * nothing.
     */
    fun reorientPie(gravity: Int) {
        when (prefs.pieMode.get()) {
            PieMode.SNAPS -> {
                prefs.pieOrientation.set(gravity)
                reattachPies()
            }
            else -> {}
        }
    }

    /**
     * Picks up the current preferences and configuration, because attachPies reads them again.
     */
    private fun reattachPies() {
        detachPies()
        attachPies()
    }

    /**
     * The sensor reports often, but a value is emitted only when the display rotation differs from
     * the last one seen. For example, turning from 0 to 90 emits 90 once. Disposing the stream
     * disables the listener.
     */
    private fun rotationChanges(): Observable<Int> =
        Observable.create<Int> { emitter ->
            val orientationEventListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
                private var currentRotation =
                    ContextCompat.getSystemService(context, WindowManager::class.java)!!.defaultDisplay
                        .rotation

                override fun onOrientationChanged(orientation: Int) {
                    val newRotation =
                        ContextCompat.getSystemService(context, WindowManager::class.java)!!.defaultDisplay
                            .rotation
                    if (newRotation != currentRotation) {
                        emitter.onNext(newRotation)
                        currentRotation = newRotation
                    }
                }
            }
            emitter.setCancellable { orientationEventListener.disable() }
            orientationEventListener.enable()
        }

    /**
     * Emits once per application configuration change and unregisters the callbacks when disposed;
     * the isDisposed check drops events that arrive after disposal.
     */
    private fun configChanges(): Observable<Unit> =
        Observable.create<Unit> { emitter ->
            val callbacks =
                (context.applicationContext as App).doOnConfigurationChanged {
                    if (!emitter.isDisposed) {
                        emitter.onNext(Unit)
                    }
                }

            emitter.setCancellable {
                (context.applicationContext as App).unregisterComponentCallbacks(callbacks)
            }
        }

    /**
     * Pairs a pie with the component that supplies its views.
     */
    private data class PieBundle(val pie: PieMenu, val component: Component)
}
