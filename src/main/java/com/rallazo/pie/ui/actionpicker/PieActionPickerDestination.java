/*
 * Describes a request to open the pie action picker by a result code and a level. Equality and
 * hashing cover both fields, so requests with the same values compare equal. The annotations mark
 * it for navigation, served by the route, detour and serializer classes beside it.
 */
package com.rallazo.pie.ui.actionpicker;

import com.rallazo.compass.Destination;
import com.rallazo.compass.Detour;
import com.rallazo.essentials.ui.traveler.destination.LegacyDestination;

@Destination
@Detour
public final class PieActionPickerDestination implements LegacyDestination {
    private final int resultCode;
    private final int level;

    public PieActionPickerDestination(int resultCode, int level) {
        this.resultCode = resultCode;
        this.level = level;
    }

    public final int getLevel() {
        return level;
    }

    @Override
    public int getResultCode() {
        return resultCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PieActionPickerDestination) {
                PieActionPickerDestination destination = (PieActionPickerDestination) o;
                if (getResultCode() == destination.getResultCode() && level == destination.level) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, resultCode 2 and level 1 give 2*31+1 = 63.
        return getResultCode() * 31 + level;
    }

    @Override
    public String toString() {
        return "PieActionPickerDestination(resultCode=" + getResultCode() + ", level=" + level + ")";
    }
}
