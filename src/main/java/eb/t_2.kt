package eb

import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.flow.FlowCollector
import model.SavedWidget
import ui.adapter.WeatherDiffCallback
import ui.adapter.WallpaperAdapter as WidgetAdapter

/**
 * The collector of ConfigWidgetActivity's saved designs (kind 2): each list goes into adapter,
 * and the empty view shows while there is no design to pick.
 */
class t_2(private val kind: Int, private val activity: ConfigWidgetActivity, private val adapter: WidgetAdapter) :
    FlowCollector<List<SavedWidget>> {

    override suspend fun emit(value: List<SavedWidget>) {
        activity.binding.llEmpty.visibility = if (value.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        @Suppress("UNCHECKED_CAST")
        val items = adapter.items as ArrayList<Any?>
        // The diff is taken before the items are replaced, or it would compare the list with itself.
        val diffResult = DiffUtil.calculateDiff(WeatherDiffCallback(items, value))
        items.clear()
        items.addAll(value)
        diffResult.dispatchUpdatesTo(adapter)
    }
}
