package app.editwidget;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

import storage.EntityStore;

/**
 * Empty subclass. Its superclass type argument ItemContact stays readable through reflection.
 */
public final class ItemContactListTypeToken extends EntityStore<ItemContact> {
}
