package app.editor;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import json.EntityStore;

/**
 * Carries the full ItemClock type so Gson can parse JSON into it through the type field.
 */
public final class ClockTypeToken extends EntityStore<ItemClock> {
}
