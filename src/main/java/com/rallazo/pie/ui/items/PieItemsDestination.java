/*
 * Immutable navigation key for the pie items screen. It carries one flag that picks between points
 * mode and items mode. Equality and hashing depend only on that flag, so two keys with the same
 * flag are interchangeable.
 */
package com.rallazo.pie.ui.items;

import com.rallazo.compass.Destination;

@Destination
public final class PieItemsDestination {

    private final boolean usePoints;

    public PieItemsDestination(boolean usePoints) {
        this.usePoints = usePoints;
    }

    public final boolean getUsePoints() {
        return this.usePoints;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PieItemsDestination) {
                PieItemsDestination other = (PieItemsDestination) o;
                if (this.usePoints == other.usePoints) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = this.usePoints ? 1 : 0;
        // Maps true to 1 and false to 0, which keeps it consistent with equals. For example, every
        // new PieItemsDestination(true) hashes to 1.
        return result != 0 ? 1 : result;
    }

    @Override
    public String toString() {
        return "PieItemsDestination(usePoints=" + this.usePoints + ")";
    }
}
