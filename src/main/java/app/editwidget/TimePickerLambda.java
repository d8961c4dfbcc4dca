/*
 * Takes a picked date as epoch millis and either passes it straight to a callback or, when flag is
 * set, first asks for a time of day with a 24-hour MaterialTimePicker. The picker's positive
 * button is wired to a TimePickerClickListener of kind 0. That listener writes the chosen hour and
 * minute into a Calendar on the picked date and hands the final millis to the same callback. The
 * Calendar in state supplies the hour and minute the picker shows first.
 */
package app.editwidget;

import android.os.Build;
import android.os.Bundle;

import com.google.android.material.timepicker.MaterialTimePicker;
import android.os.Trace;

import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Calendar;

public final class TimePickerLambda implements Function1 {
    // Selects which of the two merged callbacks invoke() runs.
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object payload;
    public final Object state;

    /**
     * This constructor sets kind to 0, so invoke takes the first branch.
     */
    public TimePickerLambda(boolean flag, EditWidgetActivity target, Function1 payload, Calendar state) {
        this.kind = 0;
        this.flag = flag;
        this.target = target;
        this.payload = payload;
        this.state = state;
    }

    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0: {
                EditWidgetActivity activity = (EditWidgetActivity) this.target;
                Function1 callback = (Function1) this.payload;
                Calendar calendar = (Calendar) this.state;
                // The argument must be a Long; a null only fails when flag is set, on unboxing in
                // setTimeInMillis.
                Long millis = (Long) o;
                int requestCode = EditWidgetActivity.REQUEST_CODE;
                if (this.flag) {
                    // Ask for a time on the picked date, starting from the current time of day.
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(millis);
                    // Setting hour and minute after the millis keeps the picked date and replaces
                    // only the time of day. Example: a date at 00:00 with state at 09:30 becomes
                    // 09:30 on that date, and its seconds stay until the listener clears them.
                    instance.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                    instance.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                    // Format 1 is the 24-hour clock.
                    MaterialTimePicker.Builder timeModel = new MaterialTimePicker.Builder().setTimeFormat(1);
                    timeModel.setMinute(0);
                    timeModel.setHour(0);
                    int hour = instance.get(Calendar.HOUR_OF_DAY);
                    timeModel.setHour(hour);
                    timeModel.setMinute(instance.get(Calendar.MINUTE));
                    String title = activity.getString(R.string.time_picker);
                    // The title text goes into the picker's arguments only when it is not null.
                    if (title != null) {
                        timeModel.setTitleText(title);
                    }
                    MaterialTimePicker picker = timeModel.build();
                    // show commits the dialog fragment asynchronously, so the listener added next
                    // is in place before the user can press the positive button.
                    picker.show(activity.getSupportFragmentManager(), "material_time");
                    TimePickerClickListener listener = new TimePickerClickListener(instance, picker, callback, 0);
                    picker.addOnPositiveButtonClickListener(listener);
                } else {
                    callback.invoke(millis);
                }
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
