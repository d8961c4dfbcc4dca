/*
 * Looks up the im_preview and im_premium views once, when the row is created, so each bind reuses
 * them without calling findViewById again.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.evratro.colorwidgets.assemblewidget.R;

public final class PreviewItemHolder extends RecyclerView.ViewHolder {

    public final ShapeableImageView preview;
    public final ImageView premium;

    public PreviewItemHolder(View itemView) {
        super(itemView);
        preview = itemView.findViewById(R.id.im_preview);
        premium = itemView.findViewById(R.id.im_premium);
    }
}
