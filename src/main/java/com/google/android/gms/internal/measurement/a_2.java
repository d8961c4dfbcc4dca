package com.google.android.gms.internal.measurement;

import kotlin.NoWhenBranchMatchedException;

/** Throw outlines: each member throws what its message says. */
public final class a_2 {
    private a_2() {
    }

    /** Throws NullPointerException with the given message ("Missing required view with ID: ...", "Null version"). */
    public static void p(String message) {
        throw new NullPointerException(message);
    }

    /** Throws NoWhenBranchMatchedException: a when/switch reached a value it does not list. */
    public static void b() {
        throw new NoWhenBranchMatchedException();
    }

    /** Rethrows a checked cause wrapped in a RuntimeException. */
    public static void j(Throwable cause) {
        throw new RuntimeException(cause);
    }

    /** Throws UnsupportedOperationException with the given message. */
    public static void r(String message) {
        throw new UnsupportedOperationException(message);
    }
}
