package app.editor;

import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import pickers.Dialog2;
import kotlin.Unit;
import ui.adapter.MaskAdapter;

public final class EditorAction implements Function0 {

    public final int kind;
    public final BaseEditSection editor;

    public EditorAction(BaseEditSection editor, int kind) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                BaseEditSection editorModule1 = this.editor;
                EditWidgetActivity activity1 = editorModule1.activity;
                // Set before launch, so it already holds 1 when the picker result comes back.
                activity1.imageSlot = 1;
                activity1.imagePicker.launch("image/*");
                break;
            case 1:
                BaseEditSection editorModule2 = this.editor;
                EditWidgetActivity activity2 = editorModule2.activity;
                MaskAdapter picker = editorModule2.iconPicker;
                // Throws NullPointerException when this section has no icon picker.
                picker.getClass();
                ArrayList items = picker.items;
                EditFieldListener updateItem2 = new EditFieldListener(editorModule2, 7);
                new Dialog2(activity2, items, updateItem2).show();
                break;
            default:
                BaseEditSection editorModule3 = this.editor;
                EditWidgetActivity activity3 = editorModule3.activity;
                // The default branch covers kind 2 and any other value not handled above.
                activity3.imageSlot = 0;
                activity3.imagePicker.launch("image/*");
                break;
        }

        return Unit.INSTANCE;
    }
}
