/*
 * Handles a tap on one of the clock editor's city slots. If the editor's city list is filled, it
 * opens a Dialog2 over that list whose ClockIconCallback carries the slot, the clock and the
 * container; otherwise it shows a short wait toast.
 */
package app.editor;

import android.widget.Toast;

import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import java.util.ArrayList;

import app.heart.ClockIconCallback;
import app.widget.ui.TemplateView2;
import kotlin.jvm.functions.Function1;
import pickers.Dialog2;
import kotlin.Unit;

public final class CityPickerCallback implements Function1 {

    public final ClockEditor editor;
    public final EditWidgetActivity activity;
    public final ItemClock clock;
    public final TemplateView2 container;

    public CityPickerCallback(
            ClockEditor editor,
            EditWidgetActivity activity,
            ItemClock clock,
            TemplateView2 container) {
        this.editor = editor;
        this.activity = activity;
        this.clock = clock;
        this.container = container;
    }

    @Override
    public Object invoke(Object value) {
        // The incoming value is shifted down by one before it reaches ClockIconCallback; an input
        // of 1, for example, yields index 0.
        int cityIndex = ((Integer) value).intValue() - 1;

        ArrayList cities = this.editor.cities;

        // An empty list gets a toast instead of an empty chooser dialog.
        if (cities.isEmpty()) {
            Toast.makeText(this.activity, R.string.wait_a_moment, Toast.LENGTH_SHORT).show();
        } else {
            // Dùng Dialog2 để chọn từ danh sách
            Dialog2 dialog = new Dialog2(this.activity, cities, new ClockIconCallback(cityIndex, this.clock, this.editor, this.container));
            dialog.show();
        }

        // Returns Unit, as a Function1 called from Kotlin expects.
        return Unit.INSTANCE;
    }
}
