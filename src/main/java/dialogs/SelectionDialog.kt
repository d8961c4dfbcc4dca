package dialogs

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.ScrollView
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.custom.MyText

/**
 * The full list of a font row ("see all"): each entry a text, the selected one marked; a pick goes
 * to [onConfirm] (as ActionLambda kind 3 does), then the dialog closes.
 */
class SelectionDialog(
    context: Context,
    private val items: ArrayList<*>,
    private val selected: String?,
    @JvmField val onConfirm: Function1<String, Any?>,
) : android.app.Dialog(context) {

    init {
        val density = context.resources.displayMetrics.density
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        for (entry in items) {
            val name = entry?.toString() ?: continue
            val row = MyText(context, null)
            row.text = name
            row.textSize = 16f
            if (name == selected) {
                row.setTextColor(Color.WHITE)
                row.setBackgroundResource(R.drawable.sel_item_font_selected)
            } else {
                row.setTextColor(Color.BLACK)
            }
            row.setPadding((16 * density).toInt(), (10 * density).toInt(), (16 * density).toInt(), (10 * density).toInt())
            row.setOnClickListener {
                onConfirm.invoke(name)
                dismiss()
            }
            list.addView(row)
        }
        val scroll = ScrollView(context)
        scroll.addView(list)
        setContentView(scroll)
    }
}
