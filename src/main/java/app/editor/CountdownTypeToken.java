/*
 * A Gson type token that lets fromJson produce an ItemCountdown.
 */
package app.editor;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

import com.google.gson.reflect.TypeToken;

public final class CountdownTypeToken extends TypeToken<ItemCountdown> {
}
