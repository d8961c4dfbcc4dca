/*
 * Gson type token carrying the WeatherModel type for JSON conversion.
 */
package app.calendar.util;

import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;

import com.google.gson.reflect.TypeToken;

public final class WeatherModelStore extends TypeToken<WeatherModel> {
}
