/*
 * Combines activity and fragment navigation for one screen. The traveler FragmentAppNavigator
 * manages fragments in the given container. Intents and activity options go through
 * CompassAppNavigatorHelper, while fragment creation and transaction setup go through
 * CompassFragmentNavigatorHelper. Both helpers look things up in Compass.registry by key, so this
 * class only routes each call to the matching helper.
 */
package com.rallazo.compass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.rallazo.traveler.commands.Command;
import com.rallazo.traveler.fragment.FragmentAppNavigator;

public class CompassFragmentAppNavigator extends FragmentAppNavigator {

    private final CompassAppNavigatorHelper appHelper = new CompassAppNavigatorHelper();
    private final CompassFragmentNavigatorHelper fragmentHelper = new CompassFragmentNavigatorHelper();

    public CompassFragmentAppNavigator(Activity activity,
                                       FragmentManager fragmentManager,
                                       int containerId) {
        // The activity, fragment manager and container id go straight to the base navigator; this
        // class keeps none of them.
        super(activity, fragmentManager, containerId);
    }

    @Override
    public Intent createIntent(Context context, Object key, Object data) {
        return appHelper.createIntent(context, key, data);
    }

    @Override
    public Bundle createActivityOptions(Command command, Intent activityIntent) {
        return appHelper.createActivityOptions(command, activityIntent);
    }

    @Override
    public Fragment createFragment(Object key, Object data) {
        return fragmentHelper.createFragment(key, data);
    }

    @Override
    public void setupTransaction(Command command,
                                 Fragment currentFragment,
                                 Fragment nextFragment,
                                 FragmentTransaction transaction) {
        fragmentHelper.setupTransaction(command, currentFragment, nextFragment, transaction);
    }
}
