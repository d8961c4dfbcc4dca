/*
 * Subclassing TypeToken keeps BaseItem as a generic type Gson can read.
 */
package widget.render;

import com.google.gson.reflect.TypeToken;

import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem;

public final class BaseItemTypeAdapter extends TypeToken<BaseItem> {
}
