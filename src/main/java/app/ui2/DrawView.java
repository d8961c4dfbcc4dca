/*
 * ConstraintLayout that inflates the drawing template and checks that its preview image, preview
 * container and title exist. Only the preview image is kept. bind sends the item's size and, for
 * notes, their drawing list to that preview.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ObjectHolder;

import com.bumptech.glide.c_2;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.custom.ImagePreviewDraw;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote;

import java.util.ArrayList;

public final class DrawView extends ConstraintLayout {

	public final ObjectHolder bindings;

	public DrawView(Context context) {
		super(context, null);
		View inflate = LayoutInflater.from(context).inflate(R.layout.template_draw, this, false);
		addView(inflate);

		// id names the view being looked up, so a failed lookup reports that view's resource name.
		int id = R.id.im_preview;

		ImagePreviewDraw previewView = (ImagePreviewDraw) c_2.v(inflate, R.id.im_preview);
		if (previewView != null) {
			id = R.id.rl_preview;

			LinearLayout previewLayout = (LinearLayout) c_2.v(inflate, R.id.rl_preview);
			if (previewLayout != null) {
				id = R.id.tv_title;

				MyText titleView = (MyText) c_2.v(inflate, R.id.tv_title);
				if (titleView != null) {
					ConstraintLayout root = (ConstraintLayout) inflate;
					// Only the ImagePreviewDraw is stored, and bind reads it back through value.
					this.bindings = new ObjectHolder(previewView, 6);
					return;
				}
			}
		}
		String resourceName = inflate.getResources().getResourceName(id);
		com.google.android.gms.internal.measurement.a_2.p("Missing required view with ID: ".concat(resourceName));
		throw null;
	}

	public final void bind(BaseItem item) {
		// Items other than ItemNote pass a null drawing list. The last argument to setData is
		// always false here.
		ArrayList list = null;
		if (item instanceof ItemNote) list = ((ItemNote)item).getArrDraw();
		((ImagePreviewDraw)bindings.value).setData(item.getSize(), list, false);
	}

}
