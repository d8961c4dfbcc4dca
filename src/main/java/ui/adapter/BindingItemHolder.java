/*
 * Holds a w_2 binding for a RecyclerView row, using its a field, cast to ConstraintLayout, as the
 * row's view.
 */
package ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.w_2;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingItemHolder extends RecyclerView.ViewHolder {
    public final w_2 binding;

    public BindingItemHolder(w_2 binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
