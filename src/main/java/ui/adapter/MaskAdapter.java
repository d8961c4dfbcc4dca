/*
 * Lists mask previews: each item is an ArrayList of icons that a ViewMaskPreview draws, and
 * tapping the preview reports that list through onClick. onCreateViewHolder inflates item_mask,
 * looks up v_mask and builds an IconItemHolder whose small-size flag is showBorder.
 * onBindViewHolder gives each row its list and a new click listener.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import binding.ItemBinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.a_2;

import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.custom.ViewMaskPreview;

import listener.ActionClickListener;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class MaskAdapter extends RecyclerView.Adapter {

    public final ArrayList items;

    public final Function1 onClick;
    public final boolean showBorder;

    public MaskAdapter(ArrayList items, boolean showBorder, Function1 onClick) {
        // getClass() here works as a null check, throwing NullPointerException for a null list.
        items.getClass();
        this.items = items;
        this.showBorder = showBorder;
        this.onClick = onClick;
    }

    // Bits of defaultMask pick the default items list (1) and turn showBorder off (2)
    public MaskAdapter(ArrayList items, Function1 onClick, int defaultMask) {
        // Worked case: defaultMask 3 drops the given list for a new empty one and sets showBorder
        // false; defaultMask 0 keeps the list and sets showBorder true.
        this((defaultMask & 1) != 0 ? new ArrayList() : items, (defaultMask & 2) == 0, onClick);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IconItemHolder iconItemHolder = (IconItemHolder) holder;
        // Each item must be an ArrayList; a null entry throws at the getClass() check.
        Object allObjects = items.get(position);
        allObjects.getClass();
        ArrayList icons = (ArrayList) allObjects;
        Function1 onClick = this.onClick;
        onClick.getClass();

        // A new ActionClickListener is set on every bind, so a recycled view reports its current
        // list rather than the one from its previous item.
        ItemBinding binding = iconItemHolder.binding;

        ((ViewMaskPreview) binding.view).setData(icons);
        ((ViewMaskPreview) binding.view).setOnClickListener(new ActionClickListener(9, onClick, icons));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mask, parent, false);
        ViewMaskPreview preview = (ViewMaskPreview) c_2.v(view, R.id.v_mask);
        // If v_mask is absent, a_2.p is called with the missing resource name and the method
        // returns null.
        if (preview != null) {
            LinearLayout layout = (LinearLayout) view;
            ItemBinding binding = new ItemBinding(12, layout, preview);
            return new IconItemHolder(binding, showBorder);
        }
        a_2.p("Missing required view with ID: "
                .concat(view.getResources().getResourceName(R.id.v_mask)));
        return null;
    }
}
