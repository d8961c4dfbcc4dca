package app.editwidget;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;

import storage.EntityStore;

/**
 * Empty subclass. Its superclass type argument ItemNote stays readable through reflection.
 */
public final class ItemNoteListTypeToken extends EntityStore<ItemNote> {
}
