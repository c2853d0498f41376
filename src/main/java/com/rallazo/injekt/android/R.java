package com.rallazo.injekt.android;

public final class R {
    /**
     * No need to instantiate this class.
     */
    private R() {}

}
