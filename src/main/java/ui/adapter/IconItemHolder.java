/*
 * Holds an ItemBinding whose root is a LinearLayout and, when isSmall is true, makes the row a
 * square sized by the item_icon dimension.
 */
package ui.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import binding.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.evratro.colorwidgets.assemblewidget.R;

public final class IconItemHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public IconItemHolder(ItemBinding binding, boolean isSmall) {
        super((LinearLayout) binding.root);
        this.binding = binding;
        if (isSmall) {
            int pxSize = itemView.getResources().getDimensionPixelSize(R.dimen.item_icon);
            // Replaces whatever layout params inflation set, so the row becomes pxSize by pxSize
            // pixels.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(pxSize, pxSize));
        }

    }
}
