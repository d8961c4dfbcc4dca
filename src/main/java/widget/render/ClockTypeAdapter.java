/*
 * Subclassing TypeToken lets Gson see ItemClock as the target type.
 */
package widget.render;

import com.google.gson.reflect.TypeToken;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

public final class ClockTypeAdapter extends TypeToken<ItemClock> {
}
