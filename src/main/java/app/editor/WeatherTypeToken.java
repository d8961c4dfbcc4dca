/*
 * A Gson type token that lets fromJson produce an ItemWeather.
 */
package app.editor;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

import com.google.gson.reflect.TypeToken;

public final class WeatherTypeToken extends TypeToken<ItemWeather> {
}
