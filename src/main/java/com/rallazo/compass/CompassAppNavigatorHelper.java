/*
 * Resolves activity navigation through Compass.registry. Intents are built from the key, and start
 * options come from the activity detour registered for the key of a back or forward command.
 */
package com.rallazo.compass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallazo.traveler.commands.BackCommand;
import com.rallazo.traveler.commands.Command;
import com.rallazo.traveler.commands.ForwardCommand;

public final class CompassAppNavigatorHelper {

    public final Intent createIntent(Context context, Object key, Object data) {
        return Compass.registry.createIntent(context, key);
    }

    public final Bundle createActivityOptions(Command command, Intent activityIntent) {
        Object key;
        if (command instanceof BackCommand) {
            key = ((BackCommand) command).getKey();
        } else if (command instanceof ForwardCommand) {
            key = ((ForwardCommand) command).getKey();
        } else {
            // Only BackCommand and ForwardCommand carry a key here; any other command type is
            // rejected.
            throw new IllegalArgumentException();
        }
        ActivityDetour detour = Compass.registry.getActivityDetour(key);
        if (detour != null) {
            return detour.createStartActivityOptions(key, activityIntent);
        } else {
            // Null means no detour is registered, so the activity starts without extra options.
            return null;
        }
    }
}
