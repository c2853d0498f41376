package com.rallazo.kommon.internal;

public final class R {
    /**
     * No need to instantiate this class.
     */
    private R() {}

}
