package androidx.emoji2.text;

/**
 * The three-view binding of a row (R8 merged one holder per layout, told apart by kind): b, c and d
 * are the views in constructor order. template_list gives (rv_font, tv_all, tv_title),
 * time_photo_item (im_choose, tv_item, v_divider), item_contact (root, avatar, name).
 */
public final class r_2 {
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public r_2(Object b, Object c, Object d, int kind) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    /** A settings row (item_setting): b the switch, c the mode text, d the title. */
    public r_2(Object image, Object imageNext, Object b, Object c, Object d, Object divider) {
        this(b, c, d, 0);
    }
}
