/*
 * A TypeToken subclass that records ItemContact for Gson at runtime.
 */
package widget.render;

import com.google.gson.reflect.TypeToken;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

public final class ContactTypeAdapter extends TypeToken<ItemContact> {
}
