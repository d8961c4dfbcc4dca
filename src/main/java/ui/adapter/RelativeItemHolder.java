/*
 * Holds an r_2 binding as a RecyclerView row, using its b field, cast to RelativeLayout, as the
 * row's view.
 */
package ui.adapter;

import android.widget.RelativeLayout;

import androidx.emoji2.text.r_2;
import androidx.recyclerview.widget.RecyclerView;

public final class RelativeItemHolder extends RecyclerView.ViewHolder {
    public final r_2 binding;

    public RelativeItemHolder(r_2 binding) {
        super((RelativeLayout) binding.b);
        this.binding = binding;
    }
}
