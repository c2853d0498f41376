package com.rallazo.ksettings.rx;

public final class R {
    /**
     * No need to instantiate this class.
     */
    private R() {}

}
