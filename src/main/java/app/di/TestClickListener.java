/*
 * Click handler for TestActivity whose kind picks the dialog. Kinds 0 and 1 open an InputDialog
 * with empty initial text, and any other kind opens a PickerDialog. Each dialog is given an
 * ItemTextUpdater built from this activity and counter. Kinds 0 and 1 pass their own kind to it,
 * and the picker uses the two-argument constructor.
 */
package app.di;

import android.view.View;

import com.evratro.colorwidgets.assemblewidget.TestActivity;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

import dialog.InputDialog;
import dialog.PickerDialog;

public final class TestClickListener implements View.OnClickListener {
    public final int kind;
    public final TestActivity activity;
    public final ItemDayCounter counter;

    public TestClickListener(int i, TestActivity testActivity, ItemDayCounter itemDayCounter) {
        this.kind = i;
        this.activity = testActivity;
        this.counter = itemDayCounter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ItemDayCounter itemDayCounter = this.counter;
        TestActivity testActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = TestActivity.stable;
                // Both input kinds share the activity's inputDialogData; only the kind given to
                // ItemTextUpdater differs.
                new InputDialog(testActivity, testActivity.inputDialogData, "", new ItemTextUpdater(0, testActivity, itemDayCounter)).show();
                break;
            case 1:
                int i3 = TestActivity.stable;
                new InputDialog(testActivity, testActivity.inputDialogData, "", new ItemTextUpdater(1, testActivity, itemDayCounter)).show();
                break;
            default:
                int i4 = TestActivity.stable;
                new PickerDialog(testActivity, testActivity.pickerDialogData, new ItemTextUpdater(testActivity, itemDayCounter)).show();
                break;
        }
    }
}
