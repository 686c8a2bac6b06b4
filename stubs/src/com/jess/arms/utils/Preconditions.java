/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): argument checks.
 */
package com.jess.arms.utils;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
