/*
 * ConstraintLayout that inflates the countdown template and keeps its time and title texts in an
 * ItemBinding. bind picks the title string from the item type, turns the item's time into display
 * text, and makes the time text run the given action when tapped.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ItemBinding;

import listener.ActionClickListener;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

import kotlin.jvm.functions.Function0;

public final class CountdownView extends ConstraintLayout {

	public final ItemBinding bindings;

	public CountdownView(Context context, int type) {
		super(context, null);
		View inflate = LayoutInflater.from(context).inflate(R.layout.template_countdown, this, false);
		addView(inflate);
		// id follows the lookup in progress, so the failure message names the missing view.
		int id = R.id.tv_time;

		MyText myText = (MyText) c_2.v(inflate, R.id.tv_time);
		if (myText != null) {
			id = R.id.tv_title;

			MyText myText2 = (MyText) c_2.v(inflate, R.id.tv_title);
			if (myText2 != null) {
				ConstraintLayout root = (ConstraintLayout) inflate;
				// The time view is passed first and the title view second. bind reads them back as
				// first and second.
				bindings = new ItemBinding(16, myText, myText2);
				return;
			}
		}
		String resourceName = inflate.getResources().getResourceName(id);
		com.google.android.gms.internal.measurement.a_2.p("Missing required view with ID: ".concat(resourceName));
		throw null;
	}

	/**
	 * A new click listener is set on every call and replaces the earlier one.
	 */
	public final void bind(BaseItem item, Function0 action) {
		long time;
		// Any item that is not an ItemCountdown is cast to ItemDayCounter, so other BaseItem types
		// fail that cast.
		if (item instanceof ItemCountdown) {
			((MyText)bindings.second).setText(R.string.countdown);
			time = ((ItemCountdown)item).getTime();
		} else {
			((MyText)bindings.second).setText(R.string.days_counter);
			time = ((ItemDayCounter)item).getTime();
		}
		// The time value becomes display text through e_2.e0, using this view's context.
		final CharSequence dateTime = e_2.e0(getContext(), time);
		((MyText)bindings.first).setText(dateTime);

		((MyText)bindings.first).setOnClickListener(new ActionClickListener(1, action));
		
	}
}
