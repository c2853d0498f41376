/*
 * Navigation target for the built-in icon picker, holding just the result code the picker replies
 * with; equality, hashing and the string form all depend on that code alone.
 */
package com.rallazo.pie.ui.iconpicker.builtiniconpicker;

import com.rallazo.compass.Destination;
import com.rallazo.essentials.ui.traveler.destination.ResultDestination;

@Destination
public final class BuiltInIconPickerDestination implements ResultDestination {
    private final int resultCode;

    public BuiltInIconPickerDestination(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public int getResultCode() {
        return this.resultCode;
    }

    /**
     * Equal only to another instance of this class with the same code: 5 and 5 match, 5 and 6
     * don't. hashCode returns the code itself, which keeps it consistent with this test.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BuiltInIconPickerDestination) {
                BuiltInIconPickerDestination destination = (BuiltInIconPickerDestination) o;
                return getResultCode() == destination.getResultCode() ? true : false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return getResultCode();
    }

    public String toString() {
        return "BuiltInIconPickerDestination(resultCode=" + getResultCode() + ")";
    }
}
