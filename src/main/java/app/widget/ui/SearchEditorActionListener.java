/*
 * Keyboard action handler that switches off a LayoutSearch's edit field when the search action
 * fires and reports every editor action as handled.
 */
package app.widget.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evratro.colorwidgets.assemblewidget.custom.LayoutSearch;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final LayoutSearch searchLayout;

    public SearchEditorActionListener(LayoutSearch layoutSearch) {
        this.searchLayout = layoutSearch;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 3 is the IME search action
        if (actionId == 3) {
            // The edit field is turned off through setEnableEdt(false) only for the search action.
            this.searchLayout.setEnableEdt(false);
            return true;
        }
        // Other actions also return true, so the TextView does no default handling for any action.
        return true;
    }
}
