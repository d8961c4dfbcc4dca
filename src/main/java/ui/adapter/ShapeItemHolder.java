/*
 * Looks up im_preview once, when the row view is created, and keeps it as a ShapeableImageView for
 * binding.
 */
package ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.evratro.colorwidgets.assemblewidget.R;

public final class ShapeItemHolder extends RecyclerView.ViewHolder {
    public final ShapeableImageView preview;

    public ShapeItemHolder(View view) {
        super(view);
        preview = view.findViewById(R.id.im_preview);
    }
}
