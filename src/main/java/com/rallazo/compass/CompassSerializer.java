/*
 * Writes a destination of type T into a Bundle; DefaultImpls supplies the one-argument form by
 * filling a new, empty Bundle.
 */
package com.rallazo.compass;

import android.os.Bundle;

public interface CompassSerializer<T> {

    void toBundle(T destination, Bundle bundle);

    Bundle toBundle(T destination);

    final class DefaultImpls {
        public static <T> Bundle toBundle(CompassSerializer<T> receiver, T destination) {
            Bundle bundle = new Bundle();
            receiver.toBundle(destination, bundle);
            return bundle;
        }
    }
}
