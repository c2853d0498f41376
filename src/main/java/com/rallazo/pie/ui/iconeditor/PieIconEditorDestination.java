/*
 * Destination for the icon editor that carries a non-null Icon and a result code, and takes part
 * in detours through @Detour. The result code is exposed through the TravelDestination interface.
 * The serializer stores both values in a Bundle, and the route factory opens a
 * PieIconEditorFragment.
 */
package com.rallazo.pie.ui.iconeditor;

import com.rallazo.compass.Destination;
import com.rallazo.compass.Detour;
import com.rallazo.essentials.ui.traveler.destination.TravelDestination;
import com.rallazo.pie.data.icon.Icon;

import kotlin.jvm.internal.Intrinsics;

@Destination
@Detour
public final class PieIconEditorDestination implements TravelDestination {
    private final int resultCode;
    private final Icon icon;

    public PieIconEditorDestination(int resultCode, Icon icon) {
        // A null icon fails here, so every instance holds a non-null icon.
        Intrinsics.checkParameterIsNotNull(icon, "icon");
        this.resultCode = resultCode;
        this.icon = icon;
    }

    public final Icon getIcon() {
        return icon;
    }

    @Override
    public int getResultCode() {
        return resultCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PieIconEditorDestination) {
                PieIconEditorDestination destination = (PieIconEditorDestination) o;
                // Icons are compared with equals through Intrinsics.areEqual, not by reference.
                if (getResultCode() == destination.getResultCode() && Intrinsics.areEqual(icon, destination.icon)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, resultCode 2 gives 62, and the icon's hash code is then added to it.
        int result = getResultCode() * 31;
        return result + (icon != null ? icon.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PieIconEditorDestination(resultCode=" + getResultCode() + ", icon=" + icon + ")";
    }
}
