package com.rallazo.kprefs.lifecycle;

public final class R {
    /**
     * No need to instantiate this class.
     */
    private R() {}

}
