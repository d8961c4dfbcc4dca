/*
 * Holds a row's ItemBinding and uses the binding's root, which must be a RelativeLayout, as the
 * item view; otherwise the cast throws.
 */
package ui.adapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;

public final class RelativeViewHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    public RelativeViewHolder(ItemBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
