/*
 * Navigation target for the pie colors editor that carries one string key and is marked with
 * @Destination and @Detour. Equality, hashing and toString depend only on that key, so two
 * destinations with the same key are interchangeable.
 */
package com.rallazo.pie.ui.colorseditor;

import com.rallazo.compass.Destination;
import com.rallazo.compass.Detour;

@Destination
@Detour
public final class PieColorsEditorDestination {

    /**
     * Read back by PieColorsEditorFragment.getDestinationKey, and written to a Bundle by the
     * serializer under a fixed entry name.
     */
    private final String key;

    public PieColorsEditorDestination(String key) {
        e.e.b.i_2.b(key, "key");

        this.key = key;

    }

    public final String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof PieColorsEditorDestination) == false) {
            return false;
        }
        PieColorsEditorDestination _obj = (PieColorsEditorDestination) obj;
        if (e.e.b.i_2.a((Object) this.key, (Object) _obj.key)) {
            return true;
        }

        return false;

    }

    @Override
    public int hashCode() {
        String key = this.key;
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PieColorsEditorDestination(" + "key=" + this.key + ")";
    }

}
