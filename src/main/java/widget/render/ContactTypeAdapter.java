package widget.render;

import app.store.EntityStore;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

/**
 * Entity store for ItemContact; all behaviour comes from EntityStore.
 */
public final class ContactTypeAdapter extends EntityStore<ItemContact> {
}
