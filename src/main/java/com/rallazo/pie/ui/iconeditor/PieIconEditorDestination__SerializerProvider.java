/*
 * Hands out the single icon editor serializer, so callers share one stateless instance.
 */
package com.rallazo.pie.ui.iconeditor;

import com.rallazo.compass.CompassSerializerProvider;

public final class PieIconEditorDestination__SerializerProvider implements CompassSerializerProvider {

    public static final PieIconEditorDestination__SerializerProvider INSTANCE = new PieIconEditorDestination__SerializerProvider();

    private PieIconEditorDestination__SerializerProvider() {
    }

    /**
     * Returns the same serializer instance on every call.
     */
    public static PieIconEditorDestination__Serializer get() {
        return PieIconEditorDestination__Serializer.INSTANCE;
    }
}
