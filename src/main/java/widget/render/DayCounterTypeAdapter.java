/*
 * Captures ItemDayCounter as a TypeToken type argument for Gson.
 */
package widget.render;

import com.google.gson.reflect.TypeToken;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

public final class DayCounterTypeAdapter extends TypeToken<ItemDayCounter> {
}
