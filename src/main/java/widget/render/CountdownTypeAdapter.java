/*
 * A TypeToken subclass giving Gson the ItemCountdown type.
 */
package widget.render;

import com.google.gson.reflect.TypeToken;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

public final class CountdownTypeAdapter extends TypeToken<ItemCountdown> {
}
