/*
 * Holds a WidgetSaveBinding row and reads the date pattern once, when the holder is created, from
 * the prefs_key shared preferences, so later binds reuse it without another lookup.
 */
package ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import widgetbinding.WidgetSaveBinding;

public final class WidgetItemHolder extends RecyclerView.ViewHolder {

    public final String dateFormat;
    public final WidgetSaveBinding binding;

    public WidgetItemHolder(WidgetSaveBinding binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
        Context ctx = itemView.getContext();
        ctx.getClass();
        SharedPreferences pref = ctx.getSharedPreferences("prefs_key", Context.MODE_PRIVATE);
        pref.getClass();
        String str = pref.getString("format_date", "dd/MM/yyyy");

        // dd/MM/yyyy is the fallback if the stored value is null. A pattern stored after creation
        // reaches only holders created afterwards.
        dateFormat = str != null ? str : "dd/MM/yyyy";
    }
}
