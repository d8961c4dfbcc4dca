/*
 * Holds a contact row's binding for HomeAdapter's type-0 bind. The item view comes from the
 * binding and must be a LinearLayout, or the constructor's cast throws.
 */
package ui.adapter;

import android.widget.LinearLayout;

import androidx.emoji2.text.r_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final r_2 binding;

    public ContactViewHolder(r_2 binding) {
        super((LinearLayout) binding.b);
        this.binding = binding;
    }
}
