/*
 * Implements a one-argument Kotlin function for EditWidgetActivity, with a body that depends on
 * kind. Kind 0 ignores its argument and calls ClockDrawHelper.sendWidgetUpdate when widgetId is
 * nonzero. It then shows an interstitial carrying EditActions kind 1, or an error toast when there
 * is no currentWidget. Any other kind treats the argument as a slot index and starts a contact
 * pick.
 */
package app.editwidget;

import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;

import app.ads2.InterstitialManager;
import app.widget.clock.ClockDrawHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactPickLambda implements Function1 {
    public final EditWidgetActivity activity;
    // Selects which of the two merged callbacks invoke() runs.
    public final int kind;

    public ContactPickLambda(EditWidgetActivity activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    public final Object invoke(Object o) {
        switch (this.kind) {
            default: {
                // The argument must be an Integer; a null fails here on unboxing.
                int index = (Integer) o;
                // Both activity fields get the same index before the picker opens, so they already
                // hold it when the launcher's result arrives.
                this.activity.phoneIndex = this.activity.contactSlot = index;
                Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                this.activity.contactPicker.launch(intent);
                return Unit.INSTANCE;
            }
            case 0: {
                if (this.activity.widgetId != 0) {
                    ClockDrawHelper.sendWidgetUpdate(this.activity);
                }
                if (this.activity.currentWidget != null) {
                    ((InterstitialManager)this.activity.adManager.getValue()).show(new EditActions(this.activity, 1));
                } else {
                    Toast.makeText(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
