/*
 * Resolves fragment navigation through Compass.registry. Fragments are built from the key, and the
 * key of a back or forward command picks the fragment detour that may adjust the pending
 * transaction.
 */
package com.rallazo.compass;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.rallazo.traveler.commands.BackCommand;
import com.rallazo.traveler.commands.Command;
import com.rallazo.traveler.commands.ForwardCommand;

public final class CompassFragmentNavigatorHelper {

    public final Fragment createFragment(Object key, Object data) {
        return Compass.registry.createFragment(key);
    }

    public final void setupTransaction(Command command,
                                       Fragment currentFragment,
                                       Fragment nextFragment,
                                       FragmentTransaction transaction) {
        Object key;
        if (command instanceof BackCommand) {
            key = ((BackCommand) command).getKey();
        } else if (command instanceof ForwardCommand) {
            key = ((ForwardCommand) command).getKey();
        } else {
            // Any command other than BackCommand or ForwardCommand is rejected with
            // IllegalArgumentException before the registry is consulted.
            throw new IllegalArgumentException();
        }

        FragmentDetour detour = Compass.registry.getFragmentDetour(key);
        // Without a registered detour, the transaction is left exactly as the caller built it.
        if (detour != null) {
            detour.setupTransaction(key, currentFragment, nextFragment, transaction);
        }
    }
}
