/*
 * Click listener whose three Object fields take different types per kind. Kind 0 is the
 * positive-button handler of a time picker: it writes the chosen time into a Calendar and hands
 * the resulting epoch millis to a callback. Any other kind restyles a list item's text as selected
 * and passes its string to an action.
 */
package app.editwidget;

import android.graphics.Color;
import android.view.View;

import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;

import solar.ActionLambda;
import ui.adapter.TextItemHolder;
import kotlin.jvm.functions.Function1;

import java.util.Calendar;

public final class TimePickerClickListener implements View.OnClickListener {
    public final Object subject;
    // Selects which click action this instance runs.
    public final int kind;
    public final Object dialog;
    public final Object payload;

    /**
     * The caller must pair each kind with matching argument types; a mismatch only surfaces as a
     * ClassCastException on click.
     */
    public TimePickerClickListener(Object subject, Object dialog, Object payload, int n) {
        this.kind = n;
        this.subject = subject;
        this.dialog = dialog;
        this.payload = payload;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                final TextItemHolder holder = (TextItemHolder)this.subject;
                final ActionLambda action = (ActionLambda)this.dialog;
                final String s = (String)this.payload;
                ((MyText)holder.binding.textView).setTextColor(Color.WHITE);
                ((MyText)holder.binding.textView).setBackgroundResource(R.drawable.sel_item_font_selected);
                action.invoke(s);
                return;
            }
            case 0: {
                final Calendar calendar = (Calendar)this.subject;
                final com.google.android.material.timepicker.MaterialTimePicker picker = (com.google.android.material.timepicker.MaterialTimePicker)this.dialog;
                final Function1 callback = (Function1)this.payload;
                final int requestCode = EditWidgetActivity.REQUEST_CODE;
                // getHour() keeps the hour in 0..23 for HOUR_OF_DAY, so 24 becomes 0.
                calendar.set(Calendar.HOUR_OF_DAY, picker.getHour());
                calendar.set(Calendar.MINUTE, picker.getMinute());
                // Seconds and milliseconds are cleared so the value lands on the exact minute;
                // otherwise the Calendar keeps what it carried from its earlier millis. Example:
                // picking 14:05 on a calendar at 09:30:41.250 gives that date at 14:05:00.000.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                callback.invoke(calendar.getTimeInMillis());
                return;
            }
        }
    }
}
