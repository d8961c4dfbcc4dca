/*
 * Holds a photo-background row's ItemBinding for HomeAdapter's type-1 bind. The binding's root
 * must be a LinearLayout, or the constructor's cast throws.
 */
package ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;

public final class PhotoBgViewHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    public PhotoBgViewHolder(ItemBinding itemBinding) {
        super((LinearLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
