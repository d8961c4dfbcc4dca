/*
 * Builds the clock widget editing panel. It parses the clock style JSON into an ItemClock and adds
 * the shared background, font and color sections from BaseEditSection. When the mode is zero or
 * above, it adds a row of four city views wired to CityPickerCallback. The cities list is shared
 * with that callback, which reads it to fill the city chooser, and the constructor ends with an
 * initial preview refresh.
 */
package app.editor;

import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;
import com.evratro.colorwidgets.assemblewidget.custom.ViewCity;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock;

import java.util.ArrayList;

import app.ui2.ValueClickListener;
import app.widget.ui.TemplateView2;

public final class ClockEditor extends BaseEditSection {
    /**
     * Starts empty; while it stays empty, CityPickerCallback shows a toast rather than a dialog.
     */
    public final ArrayList cities = new ArrayList<>();

    public ClockEditor(EditWidgetActivity activity, LinearLayout container, String jsonStyle) {
        super(activity, container);
        // Throws NullPointerException for null JSON before any parsing.
        jsonStyle.getClass();

        // Parse ItemClock từ JSON
        Gson gson = new Gson();
        ItemClock parsedItem = (ItemClock) gson.fromJson(jsonStyle, new ClockTypeToken().getType());
        // Gson yields null for empty or literal null JSON, so a default ItemClock is used in that
        // case.
        if (parsedItem == null) {
            parsedItem = new ItemClock();
        }
        this.item = parsedItem;

        // --- Background & Color Pickers ---
        this.addBackgroundSection();
        this.addBackgroundColorRow();
        this.addFontPickers();
        addColorPickers(false);

        // --- Nếu mode >= 0 thì chọn thành phố ---
        if (parsedItem.getMode() >= 0) {
            TemplateView2 cityPickerView = new TemplateView2(activity);

            // Callback chọn thành phố
            CityPickerCallback pickerCallback = new CityPickerCallback(this, activity, parsedItem, cityPickerView);

            androidx.emoji2.text.w_2 binding = (androidx.emoji2.text.w_2) cityPickerView.binding;
            ViewCity city4 = (ViewCity) binding.d;
            ViewCity city1 = (ViewCity) binding.a;
            ViewCity city3 = (ViewCity) binding.c;
            ViewCity city2 = (ViewCity) binding.b;

            // --- Ẩn/hiện theo mode ---
            com.bumptech.glide.f_2.c(city2, parsedItem.getMode() == 1);
            com.bumptech.glide.f_2.c(city3, parsedItem.getMode() == 1);
            com.bumptech.glide.f_2.c(city4, parsedItem.getMode() == 1);

            // --- Gán dữ liệu vào các ảo hiệu thành phố ---
            city1.setTimeItem(parsedItem.getCity1());
            city2.setTimeItem(parsedItem.getCity2());
            city3.setTimeItem(parsedItem.getCity3());
            city4.setTimeItem(parsedItem.getCity4());

            // --- Gán listener khi click từng cityView ---
            city1.setOnClickListener(new ValueClickListener(pickerCallback, 0));
            city2.setOnClickListener(new ValueClickListener(pickerCallback, 1));
            city3.setOnClickListener(new ValueClickListener(pickerCallback, 2));
            city4.setOnClickListener(new ValueClickListener(pickerCallback, 3));

            // The city row is added after the color pickers, so it sits below them.
            container.addView(cityPickerView);
        }

        // --- Refresh preview ban đầu ---
        this.refreshPreview(false);
    }
}
