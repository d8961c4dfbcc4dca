package widget.render;

import app.store.EntityStore;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;

/**
 * Entity store for ItemCountdown; all behaviour comes from EntityStore.
 */
public final class CountdownTypeAdapter extends EntityStore<ItemCountdown> {
}
