package com.rallazo.kprefs;

public final class R {
    /**
     * No need to instantiate this class.
     */
    private R() {}

}
