/*
 * Looks up a flag row's icon, name text and choose indicator by id once, when the holder is
 * created, so that binds can reuse them without searching the tree again. A wrong view type makes
 * a cast throw ClassCastException, and an id absent from the layout leaves its field null.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;

public final class FlagViewHolder extends RecyclerView.ViewHolder {

    public final View root;
    public final ImageView flagIcon;
    public final MyText flagName;
    /**
     * Kept as a plain View, so the indicator can be any view type in the layout.
     */
    public final View chooseIndicator;

    public FlagViewHolder(View root) {
        super(root);
        this.root = root;
        View imFlag = root.findViewById(R.id.im_flag);
        this.flagIcon = (ImageView) imFlag;
        this.flagName = (MyText) root.findViewById(R.id.tv_flag);
        View vChoose = root.findViewById(R.id.v_choose);
        this.chooseIndicator = vChoose;
    }
}
