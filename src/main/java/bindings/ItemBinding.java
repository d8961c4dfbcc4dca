package bindings;

/**
 * The views of layout_search: the edit field, the clear/voice icon (c, gone while the field is
 * empty) and the cancel label.
 */
public final class ItemBinding {
    public final Object edtSearch;
    public final Object c;
    public final Object tvCancel;

    public ItemBinding(Object edtSearch, Object imVoice, Object tvCancel) {
        this.edtSearch = edtSearch;
        this.c = imVoice;
        this.tvCancel = tvCancel;
    }
}
