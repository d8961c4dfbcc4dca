package app.editor;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

import com.google.gson.reflect.TypeToken;

/**
 * Carries the full ItemDayCounter type so Gson can parse JSON into it through the type field.
 */
public final class DayCounterTypeToken extends TypeToken<ItemDayCounter> {
}
