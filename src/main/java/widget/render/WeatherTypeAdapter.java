/*
 * A TypeToken subclass that records ItemWeather for Gson.
 */
package widget.render;

import com.google.gson.reflect.TypeToken;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

public final class WeatherTypeAdapter extends TypeToken<ItemWeather> {
}
