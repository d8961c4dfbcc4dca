package listener;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The click listener of the list rows and buttons; kind tells the call sites apart. Made with an
 * argument, a click hands it to the callback (a Function1: the row's item, colour, flag, holder...);
 * made without one, a click runs the callback (a Function0).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object callback;
    public final Object argument;
    public final boolean withArgument;

    public ActionClickListener(int kind, Function0 action) {
        this.kind = kind;
        this.callback = action;
        this.argument = null;
        this.withArgument = false;
    }

    public ActionClickListener(int kind, Object callback, Object argument) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
        this.withArgument = true;
    }

    @Override
    public void onClick(View view) {
        if (withArgument) {
            ((Function1) callback).invoke(argument);
        } else if (callback != null) {
            ((Function0) callback).invoke();
        }
    }
}
