/*
 * Subclassing TypeToken exposes ItemPhoto as Gson's target type.
 */
package widget.render;

import com.google.gson.reflect.TypeToken;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemPhoto;

public final class PhotoTypeAdapter extends TypeToken<ItemPhoto> {
}
