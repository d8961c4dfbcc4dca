package pickers

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.evratro.colorwidgets.assemblewidget.custom.MyText
import com.evratro.colorwidgets.assemblewidget.custom.ViewMaskPreview
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow

/**
 * The list picker of the editor: cities (ItemTimeShow, by shortname) for a clock slot, or shapes (each
 * entry a list of SVG paths, drawn by ViewMaskPreview) for an icon, mask or contact. A pick goes
 * to [listener] (as ActionLambda kinds 2, 4 and 5 do), then the dialog closes.
 */
class Dialog2(
    private val activity: Activity,
    private val items: ArrayList<*>,
    @JvmField val listener: Function1<*, *>,
) : Dialog(activity) {

    init {
        val density = activity.resources.displayMetrics.density
        val scroll = ScrollView(activity)
        val cities = items.filterIsInstance<ItemTimeShow>()
        if (cities.isNotEmpty()) {
            val list = LinearLayout(activity)
            list.orientation = LinearLayout.VERTICAL
            for (city in cities) {
                val row = MyText(activity, null)
                row.text = city.shortname
                row.setTextColor(Color.BLACK)
                row.textSize = 16f
                row.setPadding((16 * density).toInt(), (10 * density).toInt(), (16 * density).toInt(), (10 * density).toInt())
                row.setOnClickListener { pick(city) }
                list.addView(row)
            }
            scroll.addView(list)
        } else {
            val grid = GridLayout(activity)
            grid.columnCount = 4
            val size = (64 * density).toInt()
            for (entry in items) {
                if (entry !is List<*>) continue
                val preview = ViewMaskPreview(activity, null)
                preview.setData(entry)
                preview.setOnClickListener { pick(entry) }
                grid.addView(preview, ViewGroup.LayoutParams(size, size))
            }
            scroll.addView(grid)
        }
        setContentView(scroll)
    }

    @Suppress("UNCHECKED_CAST")
    private fun pick(choice: Any?) {
        (listener as Function1<Any?, Any?>).invoke(choice)
        dismiss()
    }
}
