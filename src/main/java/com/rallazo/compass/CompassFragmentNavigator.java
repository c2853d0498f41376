/*
 * Base for fragment-only navigators whose fragments and transaction setup come from
 * Compass.registry through a CompassFragmentNavigatorHelper.
 */
package com.rallazo.compass;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.rallazo.traveler.commands.Command;
import com.rallazo.traveler.fragment.FragmentNavigator;

public abstract class CompassFragmentNavigator extends FragmentNavigator {

    private CompassFragmentNavigatorHelper helper = new CompassFragmentNavigatorHelper();

    @Override
    public Fragment createFragment(Object key, Object data) {
        return helper.createFragment(key, data);
    }

    @Override
    public void setupTransaction(Command command, Fragment currentFragment,
                                 Fragment nextFragment, FragmentTransaction fragmentTransaction) {
        helper.setupTransaction(command, currentFragment, nextFragment, fragmentTransaction);
    }

    protected CompassFragmentNavigator() {
        // The base FragmentNavigator always receives null and 0 here, whatever the subclass.
        super(null, 0);
    }
}
