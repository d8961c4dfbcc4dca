package app.editor

import androidx.lifecycle.lifecycleScope
import app.callbacks.ParamsBuilder
import app.picker.SelectOptionBottomSheet
import com.bumptech.glide.e_2
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.ItemIconWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather
import kotlinx.coroutines.launch
import java.io.File

/**
 * Listener for icon style picker selection in [ItemWeather] editor.
 * When an icon is selected from the adapter list, the icon style is
 * applied (prepared first if its folder does not exist yet) and the preview refreshes.
 */
class IconSelectListener(
    val weather: ItemWeather,
    val editor: IconWeatherEditor,
    val activity: EditWidgetActivity
) : (Any?, Any?) -> Unit {
    override fun invoke(rawValue: Any?, position: Any?) {
        val iconWeather = rawValue as ItemIconWeather?
        val posInt = position as Int

        val oldStyle = editor.iconStyle
        // Re-picking the current style does nothing. This includes null when no style is set.
        if (weather.styleIcon == iconWeather?.name) return

        // Deselect path: set to null
        if (iconWeather == null) {
            weather.styleIcon = null
            editor.refreshPreview(updatePreview = false)
            oldStyle.updateSelection(posInt, null)
            return
        }

        // The style's folder in iconDir is the cache. Its existence means the style can be applied
        // directly.
        val cacheFile = File(editor.iconDir, iconWeather.name)

        // Already cached -> select directly
        if (cacheFile.exists()) {
            weather.styleIcon = iconWeather.name
            editor.refreshPreview(updatePreview = false)
            oldStyle.updateSelection(posInt, iconWeather.name)
            return
        }

        // Not cached yet
        val price = iconWeather.price
        // A style with price 1 opens a bottom sheet when e_2.e is false. The style, preview and
        // selection are left unchanged.
        if (price == 1 && !e_2.e(activity)) {
            val dialog = SelectOptionBottomSheet()
            val coroutine = ParamsBuilder(3, dialog, activity)
            dialog.listener = coroutine
            dialog.show(activity.supportFragmentManager, "SelectOptionBottomSheet")
            return
        }

        // The folder is created before loading starts. A later pick of the same style therefore
        // takes the cached path, even if loading has not finished.
        cacheFile.mkdirs()

        // Load and set the icon weather style
        activity.lifecycleScope.launch {
            // Runs in the activity's lifecycle scope. load skips all UI updates if the activity
            // has finished.
            IconWeatherLoadCoroutine(activity, weather, iconWeather, editor, posInt, cacheFile).load()
        }
    }
}
