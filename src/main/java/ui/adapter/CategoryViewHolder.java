/*
 * Holds a wallpaper-category row's binding so that HomeAdapter's type-2 bind can reach its child
 * views. The item view comes from the binding and must be a ConstraintLayout, or the cast throws.
 */
package ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.a1;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final a1 binding;

    public CategoryViewHolder(a1 binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
