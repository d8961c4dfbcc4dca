package widget.render;

import app.store.EntityStore;

import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem;

/**
 * Entity store for BaseItem; all behaviour comes from EntityStore.
 */
public final class BaseItemTypeAdapter extends EntityStore<BaseItem> {
}
