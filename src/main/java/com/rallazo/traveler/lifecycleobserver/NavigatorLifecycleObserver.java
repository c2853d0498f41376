/*
 * Attaches a Navigator to a NavigatorHolder while a lifecycle owner is resumed, and removes it
 * while the owner is paused. Factory.create builds the observer, and the constructor registers it
 * on a lifecycle. For a FragmentActivity that is the lifecycle of a headless
 * LifecycleProviderFragment, found or added by tag; for any other owner it is the owner's own
 * lifecycle. The constructor also sets the starting state from whether the owner is already at
 * least RESUMED, so an observer created after onResume still holds the navigator. After that,
 * onResume and onPause toggle it through setActive.
 */
package com.rallazo.traveler.lifecycleobserver;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.rallazo.traveler.Navigator;
import com.rallazo.traveler.NavigatorHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class NavigatorLifecycleObserver implements LifecycleObserver {

    public static final Factory Companion = new Factory(null);

    private final Navigator navigator;
    private final NavigatorHolder navigatorHolder;

    private NavigatorLifecycleObserver(LifecycleOwner lifecycleOwner, Navigator navigator, NavigatorHolder navigatorHolder) {
        this.navigator = navigator;
        this.navigatorHolder = navigatorHolder;
        Lifecycle lifecycle;
        // Activities are observed through the lifecycle of a headless helper fragment
        if (lifecycleOwner instanceof FragmentActivity) {
            // A fragment already attached under the tag is reused, so several observers on one
            // activity share one helper fragment.
            LifecycleProviderFragment fragment = LifecycleProviderFragment.Companion.getOrAdd((FragmentActivity) lifecycleOwner);
            lifecycle = fragment.getLifecycle();
        } else {
            lifecycle = lifecycleOwner.getLifecycle();
        }
        lifecycle.addObserver((LifecycleObserver) this);

        // Reads the owner's state, not the helper fragment's, so an activity that is already
        // resumed attaches the navigator at once.
        setActive(lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
    }

    public NavigatorLifecycleObserver(LifecycleOwner lifecycleOwner, Navigator navigator, NavigatorHolder navigatorHolder, DefaultConstructorMarker $constructor_marker) {
        this(lifecycleOwner, navigator, navigatorHolder);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        setActive(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        setActive(false);
    }

    /**
     * true hands the holder this observer's navigator; false removes whatever navigator the holder
     * has, without checking that it is this one.
     */
    private final void setActive(boolean active) {
        if (active) {
            navigatorHolder.setNavigator(navigator);
        } else {
            navigatorHolder.removeNavigator();
        }
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The only public way to build an observer, because the three-argument constructor is
         * private.
         */
        public final NavigatorLifecycleObserver create(LifecycleOwner lifecycleOwner, Navigator navigator, NavigatorHolder navigatorHolder) {
            return new NavigatorLifecycleObserver(lifecycleOwner, navigator, navigatorHolder);
        }
    }

    public static final class LifecycleProviderFragment extends Fragment {

        public static final LifecycleProviderFragment.FragmentProvider Companion = new LifecycleProviderFragment.FragmentProvider(null);

        private HashMap views;

        /**
         * Does nothing if the map was never created.
         */
        public void clearViews() {
            if (views != null) {
                views.clear();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearViews();
        }

        public static final class FragmentProvider {

            private FragmentProvider() {
            }

            public FragmentProvider(DefaultConstructorMarker $constructor_marker) {
                this();
            }

            /**
             * Looks the fragment up by a fixed tag first, so each activity gets one helper
             * fragment; only when none is found does it create one and add it under that same tag,
             * committing the transaction with e().
             */
            public final LifecycleProviderFragment getOrAdd(FragmentActivity activity) {
                // The cast assumes that any fragment under this tag is a
                // LifecycleProviderFragment.
                LifecycleProviderFragment fragment = (LifecycleProviderFragment) activity.getSupportFragmentManager().findFragmentByTag("com.example.traveler.lifecycleobserver.LifecycleProviderFragment");
                if (fragment == null) {
                    fragment = new LifecycleProviderFragment();
                    activity.getSupportFragmentManager().beginTransaction().add((Fragment) fragment, "com.example.traveler.lifecycleobserver.LifecycleProviderFragment").e();
                }
                return fragment;
            }
        }
    }
}
