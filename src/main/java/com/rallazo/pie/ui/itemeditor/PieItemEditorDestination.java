/*
 * Navigation target for the pie item editor, holding the result code to reply with and the PieItem
 * being edited; the item may not be null, and equality, hashing and the string form use both
 * values.
 */
package com.rallazo.pie.ui.itemeditor;

import com.rallazo.compass.Destination;
import com.rallazo.compass.Detour;
import com.rallazo.essentials.ui.traveler.destination.ResultDestination;
import com.rallazo.pie.data.items.PieItem;

import kotlin.jvm.internal.Intrinsics;

@Destination
@Detour
public final class PieItemEditorDestination implements ResultDestination {
    private final int resultCode;
    private final PieItem item;

    public PieItemEditorDestination(int resultCode, PieItem item) {
        // Throws when item is null, so every instance carries an item.
        Intrinsics.checkParameterIsNotNull(item, "item");
        this.resultCode = resultCode;
        this.item = item;
    }

    public final PieItem item() {
        return this.item;
    }

    @Override
    public int getResultCode() {
        return this.resultCode;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PieItemEditorDestination) {
                PieItemEditorDestination destination = (PieItemEditorDestination) o;
                if (getResultCode() == destination.getResultCode() && Intrinsics.areEqual(item, destination.item)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields as code × 31 plus the item's hash: result code 2 with an item
        // hashing to 5 gives 67.
        int result = getResultCode() * 31;
        PieItem pieItem = this.item;
        return result + (pieItem != null ? pieItem.hashCode() : 0);
    }

    public String toString() {
        return "PieItemEditorDestination(resultCode=" + getResultCode() + ", item=" + item + ")";
    }
}
