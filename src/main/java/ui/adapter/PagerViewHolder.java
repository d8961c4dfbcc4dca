/*
 * Wraps a section page whose root view is itself a RecyclerView. It pads all four sides by _6sdp
 * with clipToPadding off, so items scroll through the padding instead of being cut off at its
 * edge.
 */
package ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evratro.colorwidgets.assemblewidget.R;

public final class PagerViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView recyclerView;

    public PagerViewHolder(View view) {
        super(view);
        this.recyclerView = (RecyclerView) view;
        recyclerView.setClipToPadding(false);
        int dimensionPixelSize = view.getContext().getResources().getDimensionPixelSize(R.dimen._6sdp);
        view.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
    }
}
