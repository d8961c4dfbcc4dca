/*
 * Tab label view that inflates the custom_tab layout into itself and keeps that layout's tv_tab
 * text view in a TaggedHolder. setTabSelected switches the text's background and color between the
 * selected and unselected looks, and setTextTab sets the label. Both methods reach the text
 * through the holder built in the constructor.
 */
package app.widget.ui;

import android.graphics.Color;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.core.TaggedHolder;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.a_2;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;

public final class TabItemView extends LinearLayout {

    public final TaggedHolder binding;

    public TabItemView(Context context) {
        super(context);
        // Passing this as the parent, without attaching, gives the inflated child layout params of
        // this LinearLayout; addView then attaches it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_tab, this, false);
        addView(inflate);
        MyText myText = (MyText) c_2.v(inflate, R.id.tv_tab);
        if (myText != null) {
            this.binding = new TaggedHolder(myText, 5);
        } else {
            // Without tv_tab, the missing resource name goes to a_2.p and the constructor ends by
            // throwing, so binding is never left unset. If control gets there, throw null raises a
            // NullPointerException.
            a_2.p("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_tab)));
            throw null;
        }
    }

    public final void setTabSelected(boolean selected) {
        TaggedHolder holder = this.binding;
        // A selected tab gets the selected background and white text. An unselected tab gets the
        // unselected background and c_gray.
        if (selected) {
            ((MyText) holder.payload).setBackgroundResource(R.drawable.bg_tab_selected);
            ((MyText) holder.payload).setTextColor(Color.WHITE);
        } else {
            ((MyText) holder.payload).setBackgroundResource(R.drawable.bg_tab_un_selected);
            ((MyText) holder.payload).setTextColor(getContext().getColor(R.color.c_gray));
        }
    }

    public final void setTextTab(String str) {
        // A null label throws NullPointerException here, before the text view is touched.
        str.getClass();
        ((MyText) this.binding.payload).setText(str);
    }
}
