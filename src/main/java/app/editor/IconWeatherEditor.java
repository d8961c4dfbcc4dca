/*
 * Builds the weather widget editing panel. It makes sure an "icon_weather" folder exists in the
 * app files directory, parses the style JSON into an ItemWeather, and adds background, font and
 * color sections. It then adds an IconWeatherAdapter over that folder, starting from the item's
 * current icon style, shown in a TemplateView2 list titled icon_style; picks go to
 * IconSelectListener. The constructor ends with an initial preview refresh.
 */
package app.editor;

import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather;

import java.io.File;

import app.widget.ui.TemplateView2;
import ui.adapter.IconWeatherAdapter;

public final class IconWeatherEditor extends BaseEditSection {
    public final File iconDir;
    public final IconWeatherAdapter iconStyle;

    public IconWeatherEditor(EditWidgetActivity activity, LinearLayout container, String jsonExtra) {
        super(activity, container);
        jsonExtra.getClass();

        // Thư mục chứa icon thời tiết
        File dir = new File(activity.getFilesDir(), "icon_weather");
        // The folder is created when absent, before it is handed to the adapter.
        if (!dir.exists()) dir.mkdirs();
        this.iconDir = dir;

        // Parse ItemWeather từ Json
        Gson gson = new Gson();
        ItemWeather parsedItem = (ItemWeather) gson.fromJson(jsonExtra, new WeatherTypeToken().getType());
        // Gson yields null for empty or literal null JSON; a default ItemWeather replaces it.
        if (parsedItem == null) {
            parsedItem = new ItemWeather();
        }
        this.item = parsedItem;

        // --- Background Section ---
        this.addBackgroundSection();

        // --- Font & Color Pickers ---
        this.addFontPickers();
        addColorPickers(false);

        // --- Icon Style Adapter ---
        IconSelectListener listener = new IconSelectListener(parsedItem, this, activity);
        IconWeatherAdapter adapter = new IconWeatherAdapter(dir, parsedItem.getStyleIcon(), listener);
        // Kept as a field so it stays reachable after the constructor returns.
        this.iconStyle = adapter;

        // --- Tạo container hiển thị Icon Picker ---
        TemplateView2 wrapper = new TemplateView2(activity, 0, 4);
        wrapper.bindList(R.string.icon_style, adapter, 0, null);
        // The icon list is added last, below the font and color sections.
        container.addView(wrapper);

        // --- Refresh initial preview ---
        this.refreshPreview(false);
    }
}
