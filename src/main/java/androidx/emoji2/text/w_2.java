package androidx.emoji2.text;

/**
 * The app's generic four-slot holder (R8 placed it in this package): a view binding of four views, or
 * four values a caller keeps together. Each user casts the slot it reads.
 */
public final class w_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public w_2(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
