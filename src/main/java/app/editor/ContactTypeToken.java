/*
 * A Gson type token that lets fromJson produce an ItemContact.
 */
package app.editor;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

import com.google.gson.reflect.TypeToken;

public final class ContactTypeToken extends TypeToken<ItemContact> {
}
