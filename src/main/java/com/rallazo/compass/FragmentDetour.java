/*
 * Lets a destination type customise the fragment transaction used to show it.
 */
package com.rallazo.compass;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public interface FragmentDetour<T> extends CompassDetour {
    void setupTransaction(T destination, Fragment currentFragment, Fragment nextFragment, FragmentTransaction transaction);
}
