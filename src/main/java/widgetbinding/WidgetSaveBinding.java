package widgetbinding;

import android.view.View;

/**
 * The view binding of item_widget_save (a saved design in a list): the RelativeLayout root, the
 * premium badge and thumbnail ImageViews, and the size, time and type MyText rows.
 */
public final class WidgetSaveBinding {
    public final View root;
    public final View imPremium;
    public final View imThumb;
    public final View tvSize;
    public final View tvTime;
    public final View tvType;

    public WidgetSaveBinding(View root, View imPremium, View imThumb, View tvSize, View tvTime, View tvType) {
        this.root = root;
        this.imPremium = imPremium;
        this.imThumb = imThumb;
        this.tvSize = tvSize;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }
}
