/*
 * Click handler for a text item. Kind 0 opens a text input dialog filled with the item's text.
 * Kinds 1 and 2 set alignment 0 and 1, and any other kind sets alignment 2. The alignment clicks
 * run the change callback, then select the matching tab on the host.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import com.evratro.colorwidgets.assemblewidget.item.ItemText;

import java.util.Objects;

import app.editor.ConnectionTimeoutAction;
import app.editor.ValueCallback;
import app.widget.ui.TemplateView2;

import app.dialog.TextInputDialog;

public final class TextItemClickListener implements View.OnClickListener {

	public final int kind;
	public final ItemText item;
	public final ConnectionTimeoutAction callback;
	public final TemplateView2 host;

	/**
	 * The three-argument form always uses kind 0, the edit-dialog action.
	 */
	public TextItemClickListener(TemplateView2 host, ItemText item, ConnectionTimeoutAction callback) {
		this.kind = 0;
		this.host = host;
		this.item = item;
		this.callback = callback;
	}

	public TextItemClickListener(ItemText item, ConnectionTimeoutAction callback, TemplateView2 host, int kind) {
		this.kind = kind;
		this.item = item;
		this.callback = callback;
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				final TemplateView2 hostView = this.host;
				// requireNonNull throws if the host view returns no context.
				final Context context = Objects.requireNonNull(hostView.getContext());
				final ItemText item = this.item;
				// The dialog result goes to a ValueCallback of kind 1 built over the same item,
				// host and callback.
				final TextInputDialog alertDialog = new TextInputDialog(context, item.getText(), new ValueCallback(item, hostView, callback, 1));
				alertDialog.show();
				break;
			}
			case 1: {
				item.setAlign(0);
				callback.invoke();
				host.selectTab(0);
				break;
			}
			case 2: {
				item.setAlign(1);
				callback.invoke();
				host.selectTab(1);
				break;
			}
			default: {
				item.setAlign(2);
				callback.invoke();
				host.selectTab(2);
				break;
			}
		}
	}
}
