package handlers;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;

/** A settings row's switch (kind 1): a change answers the new checked state (ItemSettingView.setOnSwListener). */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Function1 callback;
    public final int kind;

    public SwitchListener(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        callback.invoke(isChecked);
    }
}
