package widget.render;

import app.store.EntityStore;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

/**
 * Entity store for ItemClock; all behaviour comes from EntityStore.
 */
public final class ClockTypeAdapter extends EntityStore<ItemClock> {
}
