package styleable;

import com.evratro.colorwidgets.assemblewidget.R;

/** The attribute arrays the views read: NativeView's "type" and ConstraintLayout's StateSet. */
public final class StyleableAttrs {
    public static final int[] nativeView = R.styleable.NativeView;
    public static final int[] stateSet = R.styleable.StateSet;

    private StyleableAttrs() {
    }
}
