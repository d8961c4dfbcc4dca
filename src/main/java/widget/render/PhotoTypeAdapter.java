package widget.render;

import app.store.EntityStore;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemPhoto;

/**
 * Entity store for ItemPhoto; all behaviour comes from EntityStore.
 */
public final class PhotoTypeAdapter extends EntityStore<ItemPhoto> {
}
