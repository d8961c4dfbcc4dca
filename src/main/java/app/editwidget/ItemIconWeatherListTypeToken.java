package app.editwidget;

import com.evratro.colorwidgets.assemblewidget.item.ItemIconWeather;

import java.util.ArrayList;

import storage.EntityStore;

/**
 * Empty subclass. Its superclass type argument ArrayList<ItemIconWeather> stays readable through
 * reflection.
 */
public final class ItemIconWeatherListTypeToken extends EntityStore<ArrayList<ItemIconWeather>> {
}
