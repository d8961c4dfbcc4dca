/*
 * Shows a fixed list of help images, each loaded by Glide from the app's assets.
 * onCreateViewHolder inflates item_help as a bare ImageView inside an ImageItemHolder, and
 * onBindViewHolder casts the holder back and loads the image for that row.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.evratro.colorwidgets.assemblewidget.R;

import com.bumptech.glide.request.RequestOptions;

public final class HelpAdapter extends RecyclerView.Adapter {

    @Override
    public final int getItemCount() {
        // Positions 0 to 5 map to help/1.webp through help/6.webp, so this count decides how many
        // of those files are shown.
        return 6;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageItemHolder imageItemHolder = (ImageItemHolder) holder;
        Glide.with(imageItemHolder.itemView.getContext())
                .load("file:///android_asset/help/" + (position + 1) + ".webp")
                .apply(new RequestOptions())
                .into(imageItemHolder.image);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView itemView = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_help, parent, false);
        return new ImageItemHolder(itemView);
    }
}
