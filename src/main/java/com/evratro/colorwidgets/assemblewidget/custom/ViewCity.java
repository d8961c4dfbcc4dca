/*
 * The view is a vertical, centred column of two texts, the name above a smaller gray offset, whose
 * contents follow timeItem through setTimeItem. The constructor ends with setTimeItem(null), so a
 * new slot shows "+" until an item is given.
 */
package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow;

/**
 * A city slot of the clock editor: the city's name and its UTC offset, or "+" when the slot is
 * empty (a tap opens the city list).
 */
public final class ViewCity extends LinearLayout {
    private final MyText name;
    private final MyText offset;
    public ItemTimeShow timeItem;

    public ViewCity(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Six dp are turned into pixels with the screen density, so at density 2 each side gets 12
        // px.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        name = new MyText(context, null);
        name.setTextColor(Color.BLACK);
        name.setTextSize(14f);
        name.setGravity(Gravity.CENTER);
        offset = new MyText(context, null);
        offset.setTextColor(Color.GRAY);
        offset.setTextSize(11f);
        offset.setGravity(Gravity.CENTER);
        addView(name);
        addView(offset);
        setTimeItem(null);
    }

    /**
     * Only this method keeps the texts in step with timeItem. Assigning the public field directly
     * leaves the shown name and offset unchanged.
     */
    public void setTimeItem(ItemTimeShow item) {
        this.timeItem = item;
        if (item == null) {
            name.setText("+");
            offset.setText("");
        } else {
            name.setText(item.getName());
            offset.setText(item.getOffset());
        }
    }
}
