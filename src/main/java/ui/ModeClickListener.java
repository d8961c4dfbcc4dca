package ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** A settings row's mode control (kind 0): a click runs the row's action (ItemSettingView.setOnModeClick). */
public final class ModeClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;

    public ModeClickListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.invoke();
    }
}
