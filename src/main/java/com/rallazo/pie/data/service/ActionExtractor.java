/*
 * Converts each received broadcast Intent into its action string, as one stateless shared mapper
 * for the service's broadcast stream.
 */
package com.rallazo.pie.data.service;

import android.content.Intent;

import io.reactivex.functions.Function;

/**
 * Maps a received broadcast to its action
 */
final class ActionExtractor implements Function<Intent, String> {

    public static final ActionExtractor INSTANCE = new ActionExtractor();

    @Override public final String apply(Intent it) {
        return it.getAction();
    }

    private ActionExtractor() {
    }
}
