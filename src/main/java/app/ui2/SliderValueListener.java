/*
 * Slider callback that writes a float into one ItemText property chosen by kind, then runs the
 * change callback. Kinds 0 and 4 set text size, 1 and 5 set letter spacing, and 2 and 6 set line
 * spacing. Every other kind sets stroke width.
 */
package app.ui2;

import com.evratro.colorwidgets.assemblewidget.item.ItemText;

import kotlin.Unit;

import app.editor.ConnectionTimeoutAction;

import kotlin.jvm.functions.Function1;

public final class SliderValueListener implements Function1 {

	public final int kind;
	public final ItemText item;
	public final ConnectionTimeoutAction callback;
	
	public SliderValueListener(ItemText item, ConnectionTimeoutAction callback, int kind) {
		this.kind = kind;
		this.item = item;
		this.callback = callback;
	}
	
	@Override
	public final Object invoke(Object value) {
		final int kind = this.kind;
		// value must be a Float. Otherwise the cast fails before any property changes.
		final float v = (Float)value;
		
		switch (kind) {
			case 0:
			case 4: {
				item.setTextSize(v);
				callback.invoke();
				break;
			}
			case 1:
			case 5: {
				item.setLetterSpacing(v);
				callback.invoke();
				break;
			}
			case 2:
			case 6: {
				item.setLineSpacing(v);
				callback.invoke();
				break;
			}
			default: {
				item.setStrokeWidth(v);
				callback.invoke();
				break;
			}
		}
		return Unit.INSTANCE;
	}
}
