package app.editwidget;

import android.os.Build;
import android.os.Bundle;

import com.google.android.material.timepicker.MaterialTimePicker;
import android.os.Trace;

import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;

import kotlin.Unit;
import tracing.TraceCompat;
import work.WorkerWrapper;
import worker.WorkStopException;
import worker.WorkerSpec;
import utils.DefaultItems;
import kotlin.jvm.functions.Function1;

import java.util.Calendar;

/**
 * Two unrelated callbacks share this class, and the constructor that ran sets kind. target,
 * payload and state hold different types per kind and are cast back in invoke, so a mismatched
 * kind fails with ClassCastException.
 */
public final class TimePickerLambda implements Function1 {
    // Selects which of the two merged callbacks invoke() runs.
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object payload;
    public final Object state;

    /**
     * For kind 1, target is the worker, payload is the trace name, and state supplies the cookie.
     * flag must be true for the trace section to be ended.
     */
    public TimePickerLambda(WorkerWrapper target, boolean flag, String payload, WorkerSpec state) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
        this.state = state;
    }

    /**
     * For kind 0, flag asks for a time after the date, state supplies the starting hour and
     * minute, and payload receives the final millis.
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
                // o is the picked date in epoch millis. When flag is set, a null fails on unboxing
                // in setTimeInMillis.
                Long millis = (Long) o;
                int requestCode = EditWidgetActivity.REQUEST_CODE;
                if (this.flag) {
                    // Ask for a time on the picked date, starting from the current time of day.
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(millis);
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
                    picker.show(activity.getSupportFragmentManager(), "material_time");
                    // On click the listener copies the chosen hour and minute into instance,
                    // zeroes the seconds and passes the millis to callback.
                    TimePickerClickListener listener = new TimePickerClickListener(instance, picker, callback, 0);
                    picker.addOnPositiveButtonClickListener(listener);
                } else {
                    // Date-only path: the millis reach callback unchanged, keeping whatever time
                    // of day they carry.
                    callback.invoke(millis);
                }
                return Unit.INSTANCE;
            }
            default: {
                WorkerWrapper worker = (WorkerWrapper) this.target;
                String traceName = (String) this.payload;
                WorkerSpec spec = (WorkerSpec) this.state;
                Throwable error = (Throwable) o;
                // A stop request hands its reason to the worker before the trace is closed. Any
                // other error only closes the trace.
                if (error instanceof WorkStopException) {
                    worker.stop(((WorkStopException) error).reason);
                }
                if (this.flag && traceName != null) {
                    // Async sections are matched by name and cookie, so this must equal the cookie
                    // used when the section began.
                    int cookie = spec.workSpec.hashCode();
                    // Trace.endAsyncSection is public only from API 29.
                    if (Build.VERSION.SDK_INT >= 29) {
                        TraceCompat.endAsyncSection(cookie, DefaultItems.truncateLabel(traceName));
                    } else {
                        // Trace.asyncTraceEnd is hidden before API 29, so it is called reflectively.
                        String label = DefaultItems.truncateLabel(traceName);
                        try {
                            // The Method is looked up once and cached in a static field. Lookup or
                            // invoke failures go to handleException and are not rethrown.
                            if (DefaultItems.asyncTraceEndMethod == null) {
                                Class[] types = {long.class, String.class, int.class};
                                DefaultItems.asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", types);
                            }
                            DefaultItems.asyncTraceEndMethod.invoke(null, DefaultItems.traceTag, label, cookie);
                        } catch (Exception e) {
                            DefaultItems.handleException("asyncTraceEnd", e);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
