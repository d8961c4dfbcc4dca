/*
 * Gson type token capturing ArrayList<ItemIconWeather>, so fromJson keeps the element type despite
 * erasure.
 */
package app.editwidget;

import com.evratro.colorwidgets.assemblewidget.item.ItemIconWeather;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class ItemIconWeatherListTypeToken extends TypeToken<ArrayList<ItemIconWeather>> {
}
