package app.editor;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

import json.EntityStore;

/**
 * Carries the full ItemContact type so Gson can parse JSON into it through the type field.
 */
public final class ContactTypeToken extends EntityStore<ItemContact> {
}
