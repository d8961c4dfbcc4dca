package edge;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The insets listener BaseLibActivity.applyEdgeToEdgeInsets installs (kind 5): with the content
 * drawn edge to edge, the view takes the system bars' insets as its padding.
 */
public final class ViewInsetsCallback implements OnApplyWindowInsetsListener {
    public final View view;
    public final int kind;

    public ViewInsetsCallback(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
