/*
 * A TypeToken subclass that records ItemNote for Gson.
 */
package widget.render;

import com.google.gson.reflect.TypeToken;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;

public final class NoteTypeAdapter extends TypeToken<ItemNote> {
}
