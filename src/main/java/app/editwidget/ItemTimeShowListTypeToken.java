package app.editwidget;

import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow;

import java.util.ArrayList;

import storage.EntityStore;

/**
 * Empty subclass. Its superclass type argument ArrayList<ItemTimeShow> stays readable through
 * reflection.
 */
public final class ItemTimeShowListTypeToken extends EntityStore<ArrayList<ItemTimeShow>> {
}
