package androidx.emoji2.text;

/**
 * A holder of four values, shared by unrelated users: view bindings (four rows or views), the
 * splash state (a = the activity, b = its SplashInvoker, d = the Handler) and others.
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
