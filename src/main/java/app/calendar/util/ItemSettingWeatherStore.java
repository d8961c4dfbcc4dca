/*
 * Gson type token carrying the ItemSettingWeather type for JSON conversion.
 */
package app.calendar.util;

import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

import com.google.gson.reflect.TypeToken;

public final class ItemSettingWeatherStore extends TypeToken<ItemSettingWeather> {
}
