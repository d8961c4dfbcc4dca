/*
 * Picks one of five activity types by kind, casts the held activity to it and, if that activity is
 * not yet marked injected, sets its injected flag and calls its generatedComponent(). Because the
 * flag is checked and set before the call, a second onContextAvailable for the same activity does
 * nothing. The context argument itself is never read.
 */
package listener;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evratro.colorwidgets.assemblewidget.Hilt_ConfigWidgetActivity;
import com.evratro.colorwidgets.assemblewidget.Hilt_MainActivity;
import com.evratro.colorwidgets.assemblewidget.Hilt_TestActivity;
import com.evratro.colorwidgets.assemblewidget.activity.Hilt_ActivityContactPreview;
import com.evratro.colorwidgets.assemblewidget.activity.Hilt_EditWidgetActivity;

/**
 * The listener each Hilt_* activity registers in its constructor: once a context is available it
 * injects the activity (kind 1 config, 2 main, 3 test, 4 contact preview, 5 edit widget).
 */
public final class ContextReadyListener implements OnContextAvailableListener {
    /**
     * Must be an instance of the class that kind selects; otherwise the cast in onContextAvailable
     * throws ClassCastException.
     */
    public final Object activity;
    public final int kind;

    public ContextReadyListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Only 1 to 4 are matched; any other kind, for example 5 or 0, takes the default branch.
        switch (kind) {
            case 1: {
                Hilt_ConfigWidgetActivity a = (Hilt_ConfigWidgetActivity) activity;
                // The flag is set first, so a repeat call skips the component lookup.
                if (!a.injected) {
                    a.injected = true;
                    // The returned component is discarded; only the call itself matters here.
                    a.generatedComponent();
                }
                return;
            }
            case 2: {
                Hilt_MainActivity a = (Hilt_MainActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.generatedComponent();
                }
                return;
            }
            case 3: {
                Hilt_TestActivity a = (Hilt_TestActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.generatedComponent();
                }
                return;
            }
            case 4: {
                Hilt_ActivityContactPreview a = (Hilt_ActivityContactPreview) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.generatedComponent();
                }
                return;
            }
            // Covers kind 5 and every unmatched kind.
            default: {
                Hilt_EditWidgetActivity a = (Hilt_EditWidgetActivity) activity;
                if (!a.injected) {
                    a.injected = true;
                    a.generatedComponent();
                }
            }
        }
    }
}
