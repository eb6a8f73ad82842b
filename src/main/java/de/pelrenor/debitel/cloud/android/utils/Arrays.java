package de.pelrenor.debitel.cloud.android.utils;

import java.util.Collection;

/**
 * Null-safe emptiness checks of collections.
 */
public final class Arrays {

    private Arrays() {
    }

    /**
     * True for null and for an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
