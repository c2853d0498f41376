/*
 * Navigation destination for the app picker that carries only an integer result code and compares
 * by that code.
 */
package com.rallazo.pie.ui.apppicker;

import com.rallazo.compass.Destination;
import com.rallazo.compass.Detour;
import com.rallazo.essentials.ui.traveler.destination.TravelerDestination;

@Destination
@Detour
public final class AppPickerDestination implements TravelerDestination {

    public AppPickerDestination(final int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public int getResultCode() {
        return resultCode;
    }

    /**
     * Equal when both are the same object, or when both are AppPickerDestination instances with
     * the same result code. This matches hashCode, which returns the code itself.
     */
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof AppPickerDestination) {
                final AppPickerDestination destination = (AppPickerDestination) o;
                if (getResultCode() == destination.getResultCode()) {
                    return true;
                }
            }

            return false;
        } else
            return true;
    }

    public int hashCode() {
        return getResultCode();
    }

    public String toString() {
        return "AppPickerDestination(resultCode=" + getResultCode() + ")";
    }

    private final int resultCode;
}
