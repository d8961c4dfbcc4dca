/*
 * Shows choices as color swatches in mode 0 or as text labels in any other mode, and marks the
 * item equal to selected. Items start empty and are filled by updateItems, which diffs the old and
 * new lists before replacing the contents so RecyclerView updates only the changed rows.
 * onCreateViewHolder and onBindViewHolder use the same mode test, so the holder created is the one
 * cast on bind. Each bind attaches a click listener that gets the row's value together with a
 * callback built from this adapter.
 */
package ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;

import app.editwidget.TimePickerClickListener;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;
import com.google.android.gms.internal.measurement.a_2;

import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;

import listener.ActionClickListener;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import solar.ActionLambda;

import java.util.ArrayList;
import java.util.List;

public final class SelectionAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    /**
     * Rows compare against selected only when bound, so a new value shows only on rows that are
     * rebound, for example through refreshItem.
     */
    public String selected;
    public final Function1 onSelect;
    // 0: color items, any other value: text items
    public final int mode;

    public SelectionAdapter(int mode, String selected, Function1 onSelect) {
        this.mode = mode;

        // Only mode 1 null-checks selected here. Mode 0 tolerates null, since color.equals(null)
        // is false. Other modes reach the getClass() check in the text bind and throw there.
        switch (mode) {
            default -> {
                items = new ArrayList();
                this.selected = selected;
                this.onSelect = onSelect;
            }
            case 1 -> {
                items = new ArrayList();
                selected.getClass();
                this.selected = selected;
                this.onSelect = onSelect;
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            default -> {
                return items.size();
            }
            case 1 -> {
                return items.size();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (mode) {
            case 0 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
                // Mode 0 rows need an im_color ImageView in item_color. If it is absent, a_2.p is
                // called with its resource name and null is returned.
                ImageView imageView = (ImageView) c_2.v(view, R.id.im_color);
                RelativeViewHolder relativeViewHolder;
                if (imageView != null) {
                    RelativeLayout layout = (RelativeLayout) view;
                    ItemBinding itemBinding = new ItemBinding(10, layout, imageView);
                    relativeViewHolder = new RelativeViewHolder(itemBinding);
                } else {
                    a_2.p("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.im_color)));
                    relativeViewHolder = null;
                }
                return relativeViewHolder;
            }
            default -> {
                // Every mode other than 0 builds a TextItemHolder, which matches the cast in the
                // text branch of onBindViewHolder.
                ItemBinding binding = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new TextItemHolder(binding);
            }
        }

    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (mode) {
            case 0 -> {
                RelativeViewHolder relativeViewHolder = (RelativeViewHolder) holder;
                Object allObjects = items.get(position);
                // Items must be non-null Strings; getClass() throws on a null entry.
                allObjects.getClass();
                String color = (String) allObjects;
                String selColor = selected;
                // The callback is given this adapter and the row's position as of this bind.
                SelectionCallback ml = new SelectionCallback(this, position, 0);
                ItemBinding binding = relativeViewHolder.binding;

                // Oval filled with the colors parsed from the item string
                List colors = f_2.f0(color);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                // The list of ints becomes the oval's colors; setColors needs an int[], hence
                // toIntArray.
                drawable.setColors(CollectionsKt.toIntArray(colors));
                ((ImageView) binding.view).setImageDrawable(drawable);
                View colorView = (ImageView) binding.view;
                // A new listener is set on each bind, so a recycled view carries its current
                // color.
                colorView.setOnClickListener(new ActionClickListener(7, ml, color));
                // Matching is by string equality. Both branches set a background, so a recycled
                // view never keeps the previous row's selection stroke.
                if (color.equals(selColor))
                    colorView.setBackgroundResource(R.drawable.sel_stroke_circle);
                else
                    colorView.setBackgroundResource(R.drawable.sel_stroke_circle_default);
            }
            default -> {
                TextItemHolder textItemHolder = (TextItemHolder) holder;
                Object allObjects = items.get(position);
                allObjects.getClass();
                String color = (String) allObjects;
                String selColor = selected;
                ActionLambda ml = new ActionLambda(this, 16);
                // In text modes a null selected throws NullPointerException here.
                selColor.getClass();
                ItemBinding binding = textItemHolder.binding;

                ((MyText) binding.view).setText(color);
                MyText textView = (MyText) binding.view;
                // The selected item gets white text on sel_item_font_selected and every other item
                // black text on sel_stroke_black. Setting both in each branch resets recycled
                // rows.
                if (selColor.equals(color)) {
                    textView.setTextColor(Color.WHITE);

                    textView.setBackgroundResource(R.drawable.sel_item_font_selected);
                } else {
                    textView.setTextColor(Color.BLACK);
                    textView.setBackgroundResource(R.drawable.sel_stroke_black);

                }
                textView.setOnClickListener(new TimePickerClickListener(textItemHolder, ml, color, 1));
            }
        }

    }

    public final void updateItems(List colors) {
        // getClass() rejects a null list with NullPointerException before any change is made.
        colors.getClass();
        switch (mode) {
            default -> {
                // The diff is calculated before items is cleared, because the callback reads the
                // old list through the same reference. Dispatching only after addAll keeps
                // getItemCount in step with the updates RecyclerView applies.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new WeatherDiffCallback(items, colors, 1));
                items.clear();
                items.addAll(colors);
                diffResult.dispatchUpdatesTo(this);
            }
            case (1) -> {
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new WeatherDiffCallback(items, colors, 1));
                items.clear();
                items.addAll(colors);
                diffResult.dispatchUpdatesTo(this);
            }
        }

    }

    /** Redraws row i (its selection mark). */
    public final void refreshItem(int i) {
        notifyItemChanged(i);
    }
}
