package com.rallazo.kprefs.rx;

public final class R {
    /**
     * No need to instantiate this class.
     */
    private R() {}

}
