package com.callenia.mguitar.utils;

import android.support.annotation.Nullable;

/**
 *  Provide some primitives checks on easy to use way
 */
public final class Preconditions {

    /** constructor */
    private Preconditions() {}

    /**
     * Checks object is not null, if it is - throws {@link RuntimeException}.
     *
     * @param object Object to check
     * @throws RuntimeException If object is null
     */
    public static void checkNotNull(@Nullable Object object) {
        // Throws a plain RuntimeException rather than a NullPointerException, so a caller catching
        // NullPointerException will not intercept it.
        if (object == null) {
            throw new RuntimeException("Object must not be null");
        }
    }

}
