package com.rallazo.kprefs.coroutines;

public final class R {
    /**
     * No need to instantiate this class.
     */
    private R() {}

}
