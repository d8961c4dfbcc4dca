package com.bumptech.glide;

public final class a_2 extends o_2 {
    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // This also requires an a_2 instance, so a plain o_2 never compares equal.
        return (obj instanceof a_2) && super.equals(obj);
    }
}
