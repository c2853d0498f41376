package com.rallazo.ksettings.coroutines;

public final class R {
    /**
     * No need to instantiate this class.
     */
    private R() {}

}
