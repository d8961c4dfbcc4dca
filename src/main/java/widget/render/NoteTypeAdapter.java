package widget.render;

import app.store.EntityStore;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;

/**
 * Entity store for ItemNote; all behaviour comes from EntityStore.
 */
public final class NoteTypeAdapter extends EntityStore<ItemNote> {
}
