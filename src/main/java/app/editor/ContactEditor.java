/*
 * Builds the contact widget editing panel. It parses the style JSON into an ItemContact, then adds
 * background sections, a lazily created ContactView preview, font, color and icon pickers, and
 * refreshes the preview. updateIconList keeps the phones list that ValueCallback offers in a
 * Dialog2. updatePhone stores a new ItemPhone in one of four contact slots and re-binds the
 * preview.
 */
package app.editor;

import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;
import com.evratro.colorwidgets.assemblewidget.item.ItemPhone;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

import java.util.ArrayList;

import app.ui2.ContactView;
import app.widget.actions.ViewFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ContactEditor extends BaseEditSection {
    // Danh sách phone icons
    public final ArrayList phones;
    /**
     * Created on the first getValue, which already happens during construction when it is added to
     * the container.
     */
    public final Lazy contactView;

    public ContactEditor(EditWidgetActivity activity, LinearLayout container, String styleJson) {
        super(activity, container);
        // Throws NullPointerException for null JSON.
        styleJson.getClass();
        phones = new ArrayList();

        // --- Tạo ContactView tự custom ---
        ViewFactory viewAction = new ViewFactory(6, activity, this);
        contactView = LazyKt.lazy(viewAction);

        // --- Parse ItemContact từ JSON ---
        ItemContact parsed = (ItemContact) (new Gson()).fromJson(styleJson, (new ContactTypeToken()).getType());
        ItemContact item = parsed;
        // Gson yields null for empty or literal null JSON; a default ItemContact replaces it.
        if (parsed == null) {
            item = new ItemContact();
        }
        this.item = item;

        // --- Add background UI ---
        this.addBackgroundSection();
        this.addBackgroundColorRow();

        // --- Add ContactView preview ---
        container.addView((ContactView) contactView.getValue());

        // --- Add font, color, icon picker ---
        this.addFontPickers();
        addColorPickers(false);
        this.addIconPicker();

        // --- Update preview ---
        this.refreshPreview(false);
    }

    // --------------------- Update icon list ---------------------
    @Override
    public final void updateIconList(ArrayList list) {
        // Replaces the contents in place rather than swapping the list object, so the final field
        // keeps its identity.
        this.phones.clear();
        this.phones.addAll(list);
    }

    // --------------------- Update phone ---------------------
    public final void updatePhone(int idx, ItemPhone phone) {
        phone.getClass();
        // The slot receives a new ItemPhone built from the argument, not the argument object
        // itself.
        ItemPhone safePhoneCopy = new ItemPhone(phone);

        // Gán phone vào đúng vị trí
        switch (idx) {
            case 0:
                ((ItemContact) this.getItem()).setContact1(safePhoneCopy);
                break;
            case 1:
                ((ItemContact) this.getItem()).setContact2(safePhoneCopy);
                break;
            case 2:
                ((ItemContact) this.getItem()).setContact3(safePhoneCopy);
                break;
            case 3:
                ((ItemContact) this.getItem()).setContact4(safePhoneCopy);
                break;
            // An idx outside 0 to 3 stores nothing, but the view is still re-bound and the preview
            // refreshed.
            default:
                break;
        }

        // Bind lại ContactView
        ContactView cv = (ContactView) contactView.getValue();
        // The view is re-bound before the preview refresh, so both show the updated item.
        cv.bind((ItemContact) this.getItem());
        this.refreshPreview(false);
    }
}
