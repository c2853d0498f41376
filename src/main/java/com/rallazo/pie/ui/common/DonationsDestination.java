/*
 * Navigation target that opens a donations dialog. It holds a Context, is marked @DoNotSerialize,
 * and declares its own nested RouteFactory. RouteFactory.createFragment builds a
 * MaterialDonationsDialog from the destination's context, fixed title and message resources, and a
 * static list of six donation ids. Equality and hashing rely only on the Context's own equals and
 * hashCode.
 */
package com.rallazo.pie.ui.common;

import android.content.Context;

import com.rallazo.compass.Destination;
import com.rallazo.compass.DoNotSerialize;
import com.rallazo.compass.FragmentRouteFactory;
import com.rallazo.materialdonations.MaterialDonationsDialog;
import com.rallazo.pie.R;

import e.a.l;

import java.util.Collection;
import java.util.List;

@com.rallazo.compass.RouteFactory
@DoNotSerialize
@Destination
public final class DonationsDestination {

    /**
     * Passed to the dialog builder in RouteFactory.createFragment; it is the only state the
     * destination has.
     */
    private final Context context;

    /**
     * Static accessor that lets the nested RouteFactory read the shared id list.
     */
    public static final List<String> getDonationIds() {
        return donationIds;
    }

    public DonationsDestination(Context context) {
        e.e.b.i_2.b(context, "context");

        this.context = context;

    }

    public final Context getContext() {
        return context;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o instanceof DonationsDestination) == false) {
            return false;
        }
        DonationsDestination destination = (DonationsDestination) o;
        if (e.e.b.i_2.a((Object) this.context, (Object) destination.context)) {
            return true;
        }

        return false;

    }

    @Override
    public int hashCode() {
        Context context = this.context;
        return context != null ? context.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DonationsDestination(" + "context=" + this.context + ")";
    }

    @Deprecated
    public static final Companion Companion = new Companion(null);
    /**
     * Donation ids given to the dialog builder, in this order; the list is built once in a static
     * field and shared by every dialog, so an id added here appears in all of them.
     */
    private static final List<String> donationIds = l.b("donation_beer", "donation_bigger_meal", "donation_burger", "donation_coffee", "donation_meal", "donation_pizza");

    public static final class RouteFactory implements FragmentRouteFactory<DonationsDestination> {

        public static final RouteFactory INSTANCE = new RouteFactory();

        private RouteFactory() {
        }

        @Override
        public android.support.v4.app.e_2 createFragment(DonationsDestination destination) {
            e.e.b.i_2.b(destination, "destination");
            // A new dialog is built on each call; the string resources and the id list are fixed,
            // so only the context differs between destinations.
            return (android.support.v4.app.e_2) MaterialDonationsDialog.af.a(destination.getContext()).a(R.string.pref_title_donate).b(R.string.msg_donate_success).c(R.string.msg_donate_error).a((Collection<String>) DonationsDestination.getDonationIds()).d(3).a();
        }

    }

    /**
     * Has no members beyond its constructors; the constructor that takes a marker only delegates
     * to the private one.
     */
    private static final class Companion {
        private Companion() {
        }

        public Companion(e.e.b.g_2 marker) {
            this();
        }
    }

}
