/*
 * Gson type token that captures the ItemContact type for fromJson.
 */
package app.editwidget;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

import com.google.gson.reflect.TypeToken;

public final class ItemContactListTypeToken extends TypeToken<ItemContact> {
}
