/*
 * Reacts to text edits in one of two ways, chosen by mode, and only onTextChanged does any work.
 * In mode 0 the target is a LayoutSearch: each change goes to its SearchListener as a string, and
 * an ImageView in its layout is shown only while there is text. In any other mode the target is a
 * ColorPickerView: the text is parsed as a color and, if parsing works, set on the picker, which
 * is then refreshed and invalidated.
 */
package app.widget.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.evratro.colorwidgets.assemblewidget.custom.LayoutSearch;

import colorpicker.ColorPickerView;
import search.SearchListener;

public final class TextChangeWatcher implements TextWatcher {

    public final int mode;

    public final View target;

    public TextChangeWatcher(View view, int mode) {
        this.mode = mode;
        this.target = view;
    }


    @Override
    public final void afterTextChanged(Editable editable) {
        int currentMode = this.mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int currentMode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                // The target must be a LayoutSearch in this mode, or the cast throws
                // ClassCastException.
                LayoutSearch layoutSearch = (LayoutSearch) this.target;
                SearchListener textSearchResult = layoutSearch.textSearchResult;
                if (textSearchResult != null) {
                    // With no listener the query is not forwarded; a null sequence is sent as an
                    // empty string.
                    textSearchResult.onQueryChanged(charSequence != null ? charSequence.toString() : "");
                }
                ((ImageView) layoutSearch.binding.c).setVisibility(charSequence == null || charSequence.length() == 0 ? View.GONE : View.VISIBLE);
                return;
            default:
                try {
                    // Partial input such as #FF0 makes Color.parseColor throw, and the exception
                    // is caught below. A complete value such as #FF0000 parses and reaches the
                    // picker.
                    int parseColor = Color.parseColor(charSequence.toString());
                    ColorPickerView colorPickerView = (ColorPickerView) this.target;
                    colorPickerView.setColor(parseColor, false);
                    colorPickerView.refresh();
                    colorPickerView.invalidate();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
