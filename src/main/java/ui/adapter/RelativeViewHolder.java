package ui.adapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.s1_2;

import binding.ItemBinding;

public final class RelativeViewHolder extends s1_2 {

    public final ItemBinding binding;

    public RelativeViewHolder(ItemBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
