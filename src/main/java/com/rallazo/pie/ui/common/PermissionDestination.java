/*
 * Value object for a navigation destination marked @Destination that carries a permissions int and
 * a finishActivity flag. The matching serializer copies both fields into and out of a Bundle, and
 * the route factory turns any instance into a PermissionDialog. Equality, hash code and string
 * form all use exactly these two fields, so two instances with equal values are interchangeable.
 */
package com.rallazo.pie.ui.common;

import com.rallazo.compass.Destination;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Destination
public final class PermissionDestination {
    private final int permissions;
    private final boolean finishActivity;

    public PermissionDestination(int permissions, boolean finishActivity) {
        this.permissions = permissions;
        this.finishActivity = finishActivity;
    }

    // finishActivity falls back to false when bit 2 of the defaults mask is set
    public PermissionDestination(int permissions, boolean finishActivity, int defaultsMask, DefaultConstructorMarker marker) {
        // With defaultsMask 3, 3 & 2 is 2, so false is used whatever flag was passed; with
        // defaultsMask 1, 1 & 2 is 0, so the passed flag is kept.
        this(permissions, (defaultsMask & 2) != 0 ? false : finishActivity);
    }

    public final int getPermissions() {
        return permissions;
    }

    public final boolean getFinishActivity() {
        return finishActivity;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check comes first; otherwise the other object must be a
        // PermissionDestination whose two fields both match.
        if (this != o) {
            if (o instanceof PermissionDestination) {
                PermissionDestination destination = (PermissionDestination) o;
                if (permissions == destination.permissions && finishActivity == destination.finishActivity) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, permissions 5 with finishActivity true gives 5 * 31 + 1 = 156.
        return permissions * 31 + (finishActivity ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PermissionDestination(permissions=" + permissions + ", finishActivity=" + finishActivity + ")";
    }
}
