package androidx.lifecycle;

/**
 * A view binding of five views, a to e, in the order its layout's inflater passes them: the
 * wallpaper-category row (a root ConstraintLayout, b im_preview, c ll, d tv_count, e tv_name), the
 * premium price row (LayoutPrice: a im_choose, b tv_content, c tv_price, d tv_time, e tv_title) and
 * the wallpaper list screens (a root, b error panel, c list, d error text, e progress).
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
