/*
 * A Dialog whose content is built in code: a FrameLayout with a ProgressBar centred in it. The
 * window is then stretched over the whole screen, and the theme passed in styles it.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The full-screen dialog that covers the screen while an interstitial ad is about to show: a
 * spinner in the middle.
 */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        // themeResId goes straight to Dialog, which uses it to style the window.
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        ProgressBar progress = new ProgressBar(getContext());
        root.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // Guarded because getWindow can be null; without setLayout the window would only wrap the
        // spinner instead of covering the screen.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
