package app.binding;

/**
 * The binding of template_countdown (CountdownView): first is the date (tv_time, also read as
 * dateText and valueText), second the title (tv_title).
 */
public final class ItemBinding {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object dateText;
    public final Object valueText;

    public ItemBinding(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.dateText = first;
        this.valueText = first;
    }
}
