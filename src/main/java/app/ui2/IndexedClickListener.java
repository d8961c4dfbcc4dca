/*
 * Click listener for one of eight positions: it selects that angle on a TemplateView2, then
 * reports the same number to the callback. Indexes 0 to 6 map to themselves. Any other index,
 * negative or above 6, acts as 7.
 */
package app.ui2;

import android.view.View;

import app.editor.EditFieldListener;
import app.widget.ui.TemplateView2;

public final class IndexedClickListener implements View.OnClickListener {

    public final int index;
    public final TemplateView2 target;
    public final EditFieldListener callback;

    public IndexedClickListener(TemplateView2 target, EditFieldListener callback, int index) {
        this.index = index;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Each case updates the view before it notifies the callback.
        switch (index) {
            case 0: {
                target.selectAngle(0);
                callback.invoke(0);
                break;
            }
            case 1: {
                target.selectAngle(1);
                callback.invoke(1);
                break;
            }
            case 2: {
                target.selectAngle(2);
                callback.invoke(2);
                break;
            }
            case 3: {
                target.selectAngle(3);
                callback.invoke(3);
                break;
            }
            case 4: {
                target.selectAngle(4);
                callback.invoke(4);
                break;
            }
            case 5: {
                target.selectAngle(5);
                callback.invoke(5);
                break;
            }
            case 6: {
                target.selectAngle(6);
                callback.invoke(6);
                break;
            }
            // For example, index 9 or -1 both select 7 and invoke the callback with 7.
            default: {
                target.selectAngle(7);
                callback.invoke(7);
                break;
            }
        }
    }
}
