package listeners;

import android.view.View;

import com.evratro.colorwidgets.assemblewidget.custom.LayoutSearch;

/**
 * Click listener of the merged kind form; kind 13 is LayoutSearch's cancel label: it empties the
 * query and drops focus from the field.
 */
public final class PickerClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PickerClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 13) {
            LayoutSearch layoutSearch = (LayoutSearch) target;
            layoutSearch.getEdt().setText("");
            layoutSearch.setEnableEdt(false);
        }
    }
}
