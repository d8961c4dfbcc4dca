/*
 * Transition options whose instances are equal only to other a_2 instances with equal inherited
 * state.
 */
package com.bumptech.glide;

public final class a_2 extends TransitionOptions<a_2, Object> {
    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof a_2) && super.equals(obj);
    }
}
