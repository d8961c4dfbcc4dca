package app.calendar.util;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

import z7.a_2;

/**
 * Fixes the type parameter of a_2 to ItemSettingWeather and adds no members of its own.
 */
public final class ItemSettingWeatherStore extends a_2<ItemSettingWeather> {
}
