package ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.s1_2;

import binding.ItemBinding;

/**
 * The binding root must be a LinearLayout, or the cast throws.
 */
public final class PhotoBgViewHolder extends s1_2 {

    public final ItemBinding binding;

    public PhotoBgViewHolder(ItemBinding itemBinding) {
        super((LinearLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
