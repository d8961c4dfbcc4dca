/*
 * Wraps a Context in a ContextThemeWrapper carrying the materialThemeOverlay read from a view's
 * attributes, then layers extra overlay attributes and the view's theme on top. wrapContext calls
 * applyThemeOverlays with no extra attributes. applyThemeOverlays returns the original context
 * when there is no overlay or the context already uses it. Otherwise it applies styles in a fixed
 * order, so each later style overrides the earlier ones.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evratro.colorwidgets.assemblewidget.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlays {
    
    /**
     * Order matters: index 0 is android:theme and index 1 is the app theme attribute, and the
     * lookup below reads them at those positions.
     */
    public static final int[] ATTRS_THEME = {android.R.attr.theme, R.attr.theme};
    public static final int[] MATERIAL_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context wrapContext(Context baseContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return applyThemeOverlays(baseContext, attrs, defStyleAttr, defStyleRes, new int[0]);
    }

    public static Context applyThemeOverlays(Context thisContext, AttributeSet attrs, int defStyleAttr, int defStyleRes, int[] attributes) {
        int[] mutableAttrs = new int[1];
        // Resolved through the default style attribute and resource too, so the overlay may come
        // from XML, a style or the default style. A result of 0 means no overlay.
        TypedArray typedArray = thisContext.obtainStyledAttributes(attrs, MATERIAL_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        mutableAttrs[0] = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        int themeOverlay = mutableAttrs[0];

        // Skip wrapping when there is no overlay or the context already carries it
        boolean applied = thisContext instanceof ContextThemeWrapper && ((ContextThemeWrapper)
                thisContext).getThemeResId() == themeOverlay;
        if (themeOverlay == 0 || applied) {
            return thisContext;
        }
        Context context = new ContextThemeWrapper(thisContext, themeOverlay);
        // Holds one resource id per caller-supplied attribute, in the caller's order. Entries that
        // stay 0 are skipped when styles are applied.
        int[] attributes2 = new int[attributes.length];
        if (attributes.length > 0) {
            typedArray = thisContext.obtainStyledAttributes(attrs, attributes, defStyleAttr, defStyleRes);
            for (int i = 0; i < attributes.length; i++) {
                attributes2[i] = typedArray.getResourceId(i, 0);
            }
            typedArray.recycle();
        }

        for (int idx : attributes2) {
            if (idx != 0) {
                // applyStyle with force set to true lets each style override values set by earlier
                // ones.
                context.getTheme().applyStyle(idx, true);
            }
        }
        int[] element = ATTRS_THEME;
        // Read without a default style attribute or resource, so only the view's own attribute set
        // supplies the theme.
        typedArray = thisContext.obtainStyledAttributes(attrs, element);

        int second = typedArray.getResourceId(0, 0);
        int first = typedArray.getResourceId(1, 0);

        typedArray.recycle();

        // android:theme wins over the app theme attribute
        int resource = second != 0 ? second : first != 0 ? first : 0;

        if (resource != 0) {
            // Applied last, so the view's explicit theme overrides both the overlay and the extra
            // attributes.
            context.getTheme().applyStyle(resource, true);
        }

        return context;
    }

}
