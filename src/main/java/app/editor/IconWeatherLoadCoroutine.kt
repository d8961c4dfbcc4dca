package app.editor

import androidx.lifecycle.q_2
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.ItemIconWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Coroutine for loading and setting an icon weather style.
 *
 * Workflow:
 * 1. Prepare the icon style in [cacheFile] on the IO dispatcher
 * 2. If the activity is still alive, update the weather item's style and refresh the preview
 * 3. Update the adapter selection
 */
class IconWeatherLoadCoroutine(
    val activity: EditWidgetActivity,
    val weather: ItemWeather,
    val iconWeather: ItemIconWeather,
    val editor: IconWeatherEditor,
    val position: Int,
    val cacheFile: File
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        // Prepare the style on I/O
        withContext(
            Dispatchers.IO,
            q_2(iconWeather, cacheFile, null, 4) as suspend CoroutineScope.() -> Any?
        )
        // The activity can finish while the IO step runs. In that case the item, preview and
        // selection are all left unchanged.
        if (activity.isFinishing || activity.isDestroyed) return

        // Update item and preview
        weather.styleIcon = iconWeather.name
        // Passing false rebuilds the preview from the item data, so the new styleIcon is picked
        // up.
        editor.refreshPreview(updatePreview = false)
        // The selection moves only after the style is applied, so the list never marks a style
        // that failed to apply.
        editor.iconStyle.updateSelection(position, iconWeather.name)
    }
}
