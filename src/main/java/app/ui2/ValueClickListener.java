/*
 * Click listener that invokes the callback with index plus one for indexes 0 to 2, and with 4 for
 * any other index. For example, index 2 sends 3 and index 7 sends 4.
 */
package app.ui2;

import android.view.View;

import app.editor.CityPickerCallback;

public final class ValueClickListener implements View.OnClickListener {

	public final int index;
	public final CityPickerCallback callback;
	
	public ValueClickListener(CityPickerCallback callback, int index) {
		this.index = index;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(View view) {
		switch (index) {
			case 0:
				callback.invoke(1);
				break;
			case 1:
				callback.invoke(2);
				break;
			case 2:
				callback.invoke(3);
				break;
			default:
				callback.invoke(4);
				break;
		}
	}
}
