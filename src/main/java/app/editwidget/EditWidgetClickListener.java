/*
 * Turns a click on an EditWidgetActivity view into one of two deferred actions. No work runs
 * inline: it either hands an EditActions to the interstitial manager or starts a coroutine.
 */
package app.editwidget;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads2.InterstitialManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;

/**
 * Click handler chosen by kind. 0 passes EditActions kind 2 to the interstitial manager's show.
 * Any other value launches WidgetThumbnailSaver through BuildersKt.launch.
 */
public final class EditWidgetClickListener implements View.OnClickListener {
    public final EditWidgetActivity activity;
    // Selects which click action this instance runs.
    public final int kind;

    public EditWidgetClickListener(EditWidgetActivity activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                int requestCode = EditWidgetActivity.REQUEST_CODE;
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed. CoroutineStart.DEFAULT schedules it at once, and the
                // block only forwards its continuation to WidgetThumbnailSaver.run.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new WidgetThumbnailSaver(this.activity).run((Continuation) cont));
                return;
            }
            case 0: {
                int requestCode = EditWidgetActivity.REQUEST_CODE;
                ((InterstitialManager)this.activity.adManager.getValue()).show(new EditActions(this.activity, 2));
                return;
            }
        }
    }
}
