/*
 * Gson type token capturing ArrayList<ItemTimeShow>, so fromJson keeps the element type despite
 * erasure.
 */
package app.editwidget;

import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class ItemTimeShowListTypeToken extends TypeToken<ArrayList<ItemTimeShow>> {
}
