/*
 * Wraps a single ImageView as a RecyclerView row and keeps it in image for binding.
 */
package ui.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageItemHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public ImageItemHolder(ImageView image) {
        super(image);
        this.image = image;
    }
}
