package com.rallazo.ksettings;

public final class R {
    /**
     * No need to instantiate this class.
     */
    private R() {}

}
