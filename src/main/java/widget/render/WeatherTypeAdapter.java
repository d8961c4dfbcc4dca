package widget.render;

import app.store.EntityStore;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

/**
 * Entity store for ItemWeather; all behaviour comes from EntityStore.
 */
public final class WeatherTypeAdapter extends EntityStore<ItemWeather> {
}
