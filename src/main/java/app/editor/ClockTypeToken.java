/*
 * A Gson type token that lets fromJson produce an ItemClock.
 */
package app.editor;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import com.google.gson.reflect.TypeToken;

public final class ClockTypeToken extends TypeToken<ItemClock> {
}
