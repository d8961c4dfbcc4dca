/*
 * Gson type token that captures the ItemNote type for fromJson.
 */
package app.editwidget;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;

import com.google.gson.reflect.TypeToken;

public final class ItemNoteListTypeToken extends TypeToken<ItemNote> {
}
