/*
 * Holds an ItemBinding as a RecyclerView row, using its root, cast to LinearLayout, as the row's
 * view.
 */
package ui.adapter;

import android.widget.LinearLayout;

import binding.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearItemHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    public LinearItemHolder(ItemBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
