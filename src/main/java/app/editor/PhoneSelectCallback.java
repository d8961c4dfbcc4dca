/*
 * Receives the icon path list chosen in a Dialog2 for one contact slot, picked by kind (0 to 3 for
 * contact1 to contact4). It sets that list as the phone's path, re-binds the ContactView and
 * refreshes the editor preview. ValueCallback kind 0 creates it with the tapped slot index.
 */
package app.editor;

import com.evratro.colorwidgets.assemblewidget.item.ItemPhone;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

import java.util.ArrayList;

import app.ui2.ContactView;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PhoneSelectCallback implements Function1 {

    public final int kind;
    public final ContactEditor editor;
    public final ContactView view;

    public PhoneSelectCallback(int kind, ContactEditor editor, ContactView view) {
        this.kind = kind;
        this.editor = editor;
        this.view = view;
    }

    @Override
    public Object invoke(Object input) {
        ArrayList iconPaths = (ArrayList) input;
        // Throws NullPointerException for a null list.
        iconPaths.getClass();

        BaseEditSection editorModule = this.editor;

        ItemPhone phoneItem;
        switch (this.kind) {
            case 0:
                phoneItem = ((ItemContact) editorModule.getItem()).getContact1();
                break;
            case 1:
                phoneItem = ((ItemContact) editorModule.getItem()).getContact2();
                break;
            case 2:
                phoneItem = ((ItemContact) editorModule.getItem()).getContact3();
                break;
            // The default covers 3 and any other kind, so out-of-range values act like slot 3,
            // unlike updatePhone, which ignores them.
            default:
                phoneItem = ((ItemContact) editorModule.getItem()).getContact4();
                break;
        }

        ItemContact itemContact;
        // An empty slot (null phone) drops the list without re-binding or refreshing.
        if (phoneItem != null) {
            phoneItem.setPath(iconPaths);
            itemContact = (ItemContact) editorModule.getItem();
            this.view.bind(itemContact);
            editorModule.refreshPreview(false);
        }

        return Unit.INSTANCE;
    }
}
