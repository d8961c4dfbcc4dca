package androidx.lifecycle;

/**
 * The five-view binding of a wallpaper category row (item_category_wallpaper): a the root, b the
 * preview, c the count box, d the count, e the name.
 */
public final class a1 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public a1(Object a, Object b, Object c, Object d, Object e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
