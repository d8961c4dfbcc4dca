/*
 * A search bar inflated from layout_search with an edit field, a voice icon and a cancel text. The
 * constructor checks the children, keeps them in an ItemBinding and attaches a text watcher, an
 * editor action listener and a cancel click listener, each handed this layout. setEnableEdt
 * focuses or releases the field, and the result callback is held in a public field.
 */
package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindings.ItemBinding;

import com.google.android.gms.internal.measurement.a_2;
import com.evratro.colorwidgets.assemblewidget.R;

import listeners.PickerClickListener;

import search.SearchResultCallback;

import app.widget.ui.SearchEditorActionListener;
import app.widget.ui.TextChangeWatcher;

public final class LayoutSearch extends RelativeLayout {
    public final ItemBinding binding;
    public static final int DEFAULT_FLAGS = 0;
    public SearchResultCallback textSearchResult;

    public LayoutSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search, this, false);
        addView(view);

        // id is advanced before each lookup, so the error below names the first child that came
        // back null.
        int id = R.id.edt_search;
        EditText edtSearch = (EditText) view.findViewById(R.id.edt_search);
        if (edtSearch != null) {
            id = R.id.im_voice;
            ImageView imVoice = (ImageView) view.findViewById(R.id.im_voice);
            if (imVoice != null) {
                id = R.id.ll;
                // The ll container only has to exist; it is not stored.
                if ((LinearLayout) view.findViewById(R.id.ll) != null) {
                    id = R.id.tv_cancel;
                    TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                    if (tvCancel != null) {
                        this.binding = new ItemBinding(edtSearch, imVoice, tvCancel);

                        // The listeners receive this layout rather than the field itself.
                        edtSearch.addTextChangedListener(new TextChangeWatcher(this, 0));
                        edtSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
                        tvCancel.setOnClickListener(new PickerClickListener(this, 13));

                        return;
                    }
                }
            }
        }
        // After the message, throw null raises a NullPointerException, so binding is never left
        // unassigned.
        a_2.p("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        throw null;
    }

    public final EditText getEdt() {
        return (EditText) binding.edtSearch;
    }

    /**
     * true selects all text before requesting focus, so typing replaces the old query; false only
     * clears focus.
     */
    public final void setEnableEdt(boolean focus) {
        EditText edtSearch = (EditText) binding.edtSearch;
        if (focus) {
            edtSearch.selectAll();
            edtSearch.requestFocus();
        } else {
            edtSearch.clearFocus();
        }
    }

    public final void setTextSearchResult(SearchResultCallback textSearchResult) {
        this.textSearchResult = textSearchResult;
    }
}
