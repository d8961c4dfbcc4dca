package ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.a1;
import androidx.recyclerview.widget.s1_2;

/**
 * Keeps the category binding so each bind can set the name, count, colour and preview.
 */
public final class CategoryViewHolder extends s1_2 {

    public final a1 binding;

    public CategoryViewHolder(a1 binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
