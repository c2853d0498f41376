/*
 * Provides a fragment with no UI that launches activities for a result and hands each result back
 * through a per-request-code object kept in subjects. getOrCreate reuses the fragment already
 * known for the activity, first from a static per-activity map and then by its class-name tag in
 * the fragment manager, or else adds a new one. It then attaches the fragment to the activity and
 * registers it for application lifecycle callbacks, so it can drop the activity when that activity
 * is destroyed. Launches requested while t() returns null are queued and replayed in onAttach.
 */
package com.rallazo.rxactivityresult

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

class RxActivityResultFragment : Fragment(), Application.ActivityLifecycleCallbacks,
    ActivityResultStarter {

    companion object {
        /**
         * Entries are added on the first attach and removed in onActivityDestroyed, for any
         * destroyed activity reported to a registered fragment.
         */
        private val fragmentsByActivity = hashMapOf<Activity, RxActivityResultFragment>()

        fun getOrCreate(activity: FragmentActivity): ActivityResultStarter {
            // A new fragment is added under its class name, the same tag findFragment searches, so
            // later calls for this activity find it again.
            val fragment = findFragment(activity) ?: RxActivityResultFragment().also {
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(it, RxActivityResultFragment::class.java.name)
                    .c()
            }
            fragment.attachActivity(activity)
            return fragment
        }

        private fun findFragment(activity: FragmentActivity): RxActivityResultFragment? {
            return fragmentsByActivity[activity]
                ?: activity.supportFragmentManager
                    .findFragmentByTag(RxActivityResultFragment::class.java.name) as RxActivityResultFragment?
        }

    }

    private val subjects = hashMapOf<Int, d.b.k.b_2<ActivityResult>>()
    private val pendingCallbacks = ArrayList<(() -> Unit)>()

    private var activity: Activity? = null
    private var registered: Boolean = false

    init {
        c(true)
    }

    override fun requestActivityResult(
        intent: Intent,
        requestCode: Int
    ): d.b.e_2<ActivityResult> {
        return startForResult(intent, null, requestCode)
    }

    private fun startForResult(
        intent: Intent,
        bundle: Bundle?,
        requestCode: Int
    ): d.b.e_2<ActivityResult> {
        // A requestCode of -1 asks for a generated code. Any other value is used as given; if it
        // repeats a pending code, it replaces the earlier entry, so results for that code reach
        // only the newest caller.
        val code = if (requestCode == -1) RequestCodeGenerator.generate() else requestCode
        val subject = d.b.k.b_2.d<ActivityResult>()
        subjects[code] = subject
        runWhenResumed {
            startActivityForResult(intent, code, bundle)
        }
        // The subject is returned at once, even when the launch itself is still queued.
        return subject
    }

    private fun runWhenResumed(callback: () -> Unit) {
        // The launch runs immediately when t() is non-null; otherwise it waits in pendingCallbacks
        // until onAttach.
        if (t() != null) {
            callback()
        } else {
            pendingCallbacks.add(callback)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes never registered through startForResult are ignored. Entries are not removed after
        // delivery, so a later result with the same code goes to the same subject again.
        if (!subjects.containsKey(requestCode)) return
        dispatchResult(requestCode, resultCode, data)
    }

    private fun dispatchResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        subjects[requestCode]?.b_(ActivityResult(requestCode, resultCode, data))
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The loop walks a copy of the list. Any launch queued by these callbacks while t() is
        // still null lands in pendingCallbacks and is then dropped by clear().
        pendingCallbacks.toList()
            .forEach { it() }
        pendingCallbacks.clear()
    }

    private fun attachActivity(activity: Activity) {
        this.activity = activity

        // The registered flag allows one registration per attach cycle. Attaching to a different
        // activity while registered only updates the activity field and does not add a map entry.
        if (!registered) {
            registered = true
            activity.application.registerActivityLifecycleCallbacks(this)
            fragmentsByActivity[activity] = this
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity's destruction unregisters the callbacks and resets the flag,
        // so the next getOrCreate registers again. The map entry is removed for any destroyed
        // activity.
        if (this.activity == activity) {
            this.activity?.application?.unregisterActivityLifecycleCallbacks(this)
            registered = false
            this.activity = null
        }
        fragmentsByActivity.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

}
