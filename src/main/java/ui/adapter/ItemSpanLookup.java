/*
 * Supplies per-position column spans for the two-column section grid built in HomeAdapter. It
 * reads each BaseItem from the same Section list that the nested WallpaperAdapter is given, so the
 * two stay in step.
 */
package ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import app.monitor.Section;

import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem;

import java.util.ArrayList;

public final class ItemSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final Section section;

    public ItemSpanLookup(Section section) {
        super();
        this.section = section;
    }

    // Items of type 5 or with a non-zero size take both grid columns.
    @Override
    public final int getSpanSize(int i) {
        // Reads section.items on every call, so later changes to the list take effect without
        // rebuilding the lookup. For example, an item of type 3 with size 0 gets 1, and one with
        // size 1 gets 2.
        ArrayList arrayList = section.items;
        if (((BaseItem) arrayList.get(i)).getType() == 5) {
            return 2;
        }
        if (((BaseItem) arrayList.get(i)).getSize() != 0) {
            return 2;
        }
        return 1;
    }
}
