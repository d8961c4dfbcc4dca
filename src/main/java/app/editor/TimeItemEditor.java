/*
 * Builds the editing panel for two time-based widgets that share a preview type: widgetType 3
 * parses a day counter, and any other value parses a countdown. Each path creates a lazy
 * CountdownView through ViewFactory (kinds 8 and 7) and adds it as the preview. It then adds
 * background sections, an optional text row with size 12, font and color pickers, a mask picker,
 * an icon picker and an initial preview refresh. The second constructor only runs the base setup.
 */
package app.editor;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;
import com.evratro.colorwidgets.assemblewidget.item.ItemText;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

import app.ui2.CountdownView;
import app.widget.actions.ViewFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class TimeItemEditor extends BaseEditSection {
    public TimeItemEditor(EditWidgetActivity activity, LinearLayout container, String styleJson, int widgetType) {
        super(activity, container);
        // Throws NullPointerException for null JSON.
        styleJson.getClass();

        switch (widgetType) {
            case 3: {
                ViewFactory action = new ViewFactory(8, activity, this);
                // The view is built on the first getValue, which happens right below.
                Lazy countdownView = LazyKt.lazy(action);

                // parse item
                Gson gson = new Gson();
                ItemDayCounter v = (ItemDayCounter) gson.fromJson(styleJson, (new DayCounterTypeToken()).getType());
                // Gson yields null for empty or literal null JSON; a default ItemDayCounter
                // replaces it.
                if (v == null) {
                    v = new ItemDayCounter();
                }
                this.item = v;

                // init view
                CountdownView cv = (CountdownView) countdownView.getValue();
                // Only the day counter path writes a formatted date into the preview's dateText;
                // the countdown path leaves it untouched.
                long time = v.getTime();
                MyText dateSampleView = (MyText) cv.bindings.dateText;
                Context ctx = cv.getContext();
                ctx.getClass();
                dateSampleView.setText(com.bumptech.glide.e_2.d0(ctx, time));

                // add dayCounter preview
                container.addView((CountdownView) countdownView.getValue());

                // add sections
                this.addBackgroundSection();
                this.addBackgroundColorRow();

                // item text safe
                if (v.getItemText() != null) {
                    ItemText item = v.getItemText();
                    item.getClass();
                    addTextItemWithSize(this, item, 12);
                }

                // add font + color pickers
                this.addFontPickers();
                addColorPickers(false);

                // extra UI
                addMaskPicker(true);
                this.addIconPicker();
                this.refreshPreview(false);
                return;
            }
            default: {
                ViewFactory action = new ViewFactory(7, activity, this);
                Lazy countdownView = LazyKt.lazy(action);

                // parse item
                Gson gson = new Gson();
                // Parsed with CountdownTypeToken, so the stored JSON must match ItemCountdown.
                ItemCountdown v = (ItemCountdown) gson.fromJson(styleJson, (new CountdownTypeToken()).getType());
                if (v == null) {
                    v = new ItemCountdown();
                }
                // Set before the sections below are added.
                this.item = v;

                // add countdown preview
                container.addView((CountdownView) countdownView.getValue());

                // add sections
                this.addBackgroundSection();
                this.addBackgroundColorRow();

                // item text safe
                if (v.getItemText() != null) {
                    ItemText item = v.getItemText();
                    item.getClass();
                    addTextItemWithSize(this, item, 12);
                }

                // add font + color pickers
                this.addFontPickers();
                addColorPickers(false);

                // extra UI
                addMaskPicker(true);
                this.addIconPicker();
                this.refreshPreview(false);
                return;
            }
        }
    }

    /**
     * Leaves item unset and adds no views to the container.
     */
    public TimeItemEditor(EditWidgetActivity activity, LinearLayout container) {
        super(activity, container);
    }
}
