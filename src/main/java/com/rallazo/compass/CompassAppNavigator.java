/*
 * Plugs Compass registry lookups into the traveler AppNavigator by handing intent creation and
 * activity-option creation to a CompassAppNavigatorHelper, which holds no state of its own.
 */
package com.rallazo.compass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallazo.traveler.app.AppNavigator;
import com.rallazo.traveler.commands.Command;

public class CompassAppNavigator extends AppNavigator {

    private CompassAppNavigatorHelper helper = new CompassAppNavigatorHelper();

    @Override
    public Intent createIntent(Context context, Object key, Object data) {
        return helper.createIntent(context, key, data);
    }

    @Override
    public Bundle createActivityOptions(Command command, Intent activityIntent) {
        return helper.createActivityOptions(command, activityIntent);
    }
}
