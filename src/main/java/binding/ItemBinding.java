package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evratro.colorwidgets.assemblewidget.R;

/**
 * The two-view binding of the small rows (R8 merged one holder for each layout, told apart by
 * kind): root is the row's root or its first view, child (also read as view) the other one.
 * template_seekbar gives (17, title, seekbar).
 */
public final class ItemBinding {
    public final int kind;
    public final Object root;
    public final Object child;
    public final Object view;
    public final Object textView;

    public ItemBinding(int kind, Object root, Object child) {
        this.kind = kind;
        this.root = root;
        this.child = child;
        this.view = child;
        this.textView = child;
    }

    /** A text row (item_text): a LinearLayout holding one MyText. */
    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_text, parent, false);
        return new ItemBinding(0, layout, layout.findViewById(R.id.tv_item));
    }

    /** template_seekbar's title. */
    public Object getTitle() {
        return root;
    }

    /** template_seekbar's ViewSeekbar. */
    public Object getSeekbar() {
        return child;
    }
}
