/*
 * Routes a row's callback back to its adapter, with kind choosing the target. Kind 0 moves a
 * SelectionAdapter's single selection to the tapped string and then calls its onSelect. Any other
 * kind passes the ItemIconWeather and the stored index to IconWeatherAdapter's listener. index is
 * the row position captured when the callback was created, and every call returns Unit.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.evratro.colorwidgets.assemblewidget.item.ItemIconWeather;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SelectionCallback implements Function1 {
    public final int kind;
    public final RecyclerView.Adapter source;
    public final int index;

    public SelectionCallback(RecyclerView.Adapter source, int index, int kind) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                String str = (String) obj;
                SelectionAdapter selectionAdapter = (SelectionAdapter) source;
                // A null string throws NullPointerException here, before the selection changes.
                str.getClass();
                List list = selectionAdapter.items;
                String str2 = selectionAdapter.selected;
                list.getClass();
                // Refresh the previously selected row and the newly selected one.
                int indexOf = list.indexOf(str2);
                selectionAdapter.selected = str;
                if (indexOf != -1) {
                    selectionAdapter.notifyItemChanged(indexOf);
                }
                selectionAdapter.notifyItemChanged(index);
                // The outer callback runs only after both rows have been marked changed.
                selectionAdapter.onSelect.invoke(str);
                break;
            }
            default: {
                ItemIconWeather itemIconWeather = (ItemIconWeather) obj;
                ((IconWeatherAdapter) source).listener.invoke(itemIconWeather, index);
                break;
            }
        }
        return unit;
    }
}
