package com.rallazo.ksettings.lifecycle;

public final class R {
    /**
     * No need to instantiate this class.
     */
    private R() {}

}
