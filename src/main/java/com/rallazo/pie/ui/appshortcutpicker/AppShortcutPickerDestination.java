/*
 * Describes a navigation target for the app shortcut picker screen whose only state is an int
 * result code. Two instances are equal exactly when their result codes match, and the hash code is
 * the result code itself, so equal destinations always hash alike.
 */
package com.rallazo.pie.ui.appshortcutpicker;

import com.rallazo.compass.Destination;
import com.rallazo.compass.Detour;
import com.rallazo.essentials.ui.traveler.destination.ResultDestination;

@Destination
@Detour
public final class AppShortcutPickerDestination implements ResultDestination {
    /**
     * Set once in the constructor and never changed; it alone drives equality, hashing and the
     * string form.
     */
    private final int resultCode;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppShortcutPickerDestination) {
                AppShortcutPickerDestination appShortcutPickerDestination = (AppShortcutPickerDestination) obj;
                if (!(getResultCode() == appShortcutPickerDestination.getResultCode())) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int getResultCode() {
        return this.resultCode;
    }

    @Override
    public int hashCode() {
        return getResultCode();
    }

    @Override
    public String toString() {
        return "AppShortcutPickerDestination(resultCode=" + getResultCode() + ")";
    }

    public AppShortcutPickerDestination(int resultCode) {
        this.resultCode = resultCode;
    }
}
