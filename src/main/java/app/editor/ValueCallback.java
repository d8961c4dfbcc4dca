/*
 * A Function1 whose behavior and field types depend on kind. Kind 0 treats the input as a contact
 * slot index and opens a Dialog2 over the contact editor's phones list, routing the pick to
 * PhoneSelectCallback for that slot. Any other kind treats the input as new text: it writes the
 * text into the ItemText, shows it in the row's text view and runs the ConnectionTimeoutAction,
 * which refreshes the editor preview when its own kind is 0.
 */
package app.editor;

import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;
import com.evratro.colorwidgets.assemblewidget.item.ItemText;

import app.ui2.ContactView;
import app.widget.ui.TemplateView2;
import binding.TextRowBinding;
import kotlin.jvm.functions.Function1;
import pickers.Dialog2;
import kotlin.Unit;

public final class ValueCallback implements Function1 {

    public final int kind;
    /**
     * For kind 0, first, second and third must be the activity, a ContactEditor and a ContactView;
     * for other kinds they must be an ItemText, a TemplateView2 and a ConnectionTimeoutAction.
     * Other types throw ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                EditWidgetActivity activity = (EditWidgetActivity) this.first;
                ContactEditor contactEditor = (ContactEditor) this.second;
                ContactView contactView = (ContactView) this.third;

                // The input must be an Integer and is passed on unchanged, unlike
                // CityPickerCallback, which subtracts one.
                int selectedIndex = ((Integer) input).intValue();
                Dialog2 dialog = new Dialog2(
                        activity,
                        contactEditor.phones,
                        new PhoneSelectCallback(selectedIndex, contactEditor, contactView)
                );
                dialog.show();
                break;
            }
            default: {
                ItemText itemText = (ItemText) this.first;
                TemplateView2 templateView = (TemplateView2) this.second;
                ConnectionTimeoutAction action = (ConnectionTimeoutAction) this.third;

                String newText = (String) input;
                // Throws NullPointerException for null text.
                newText.getClass();

                // The model is updated first, then the visible row, then the action, so the
                // refresh sees the new text.
                itemText.setText(newText);
                ((TextRowBinding) templateView.binding).textView.setText(newText);
                action.invoke();
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
