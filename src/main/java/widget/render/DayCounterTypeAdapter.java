package widget.render;

import app.store.EntityStore;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

/**
 * Entity store for ItemDayCounter; all behaviour comes from EntityStore.
 */
public final class DayCounterTypeAdapter extends EntityStore<ItemDayCounter> {
}
