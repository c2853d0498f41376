/*
 * Immutable navigation key for one level page, holding only its integer level. Equal levels make
 * equal keys, and the hash is the level itself, so level -2 hashes to -2.
 */
package com.rallazo.pie.ui.items;

import com.rallazo.compass.Destination;

@Destination
public final class PieItemsLevelDestination {

    /**
     * PieItemsFragment uses negative levels in points mode and positive levels in items mode.
     */
    private final int level;

    public PieItemsLevelDestination(int level) {
        this.level = level;
    }

    public final int getLevel() {
        return this.level;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PieItemsLevelDestination) {
                PieItemsLevelDestination other = (PieItemsLevelDestination) o;
                if (this.level == other.level) {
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
        return this.level;
    }

    @Override
    public String toString() {
        return "PieItemsLevelDestination(level=" + this.level + ")";
    }
}
