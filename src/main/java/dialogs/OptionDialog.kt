package dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evratro.colorwidgets.assemblewidget.R

/**
 * A list of choices, one time_photo_item row each. The (context, callback, byte) form lists photo
 * intervals (R.array.photo_intervals) and answers the minutes as an Int; the (context, callback) form
 * lists date patterns (R.array.date_formats) and answers the pattern String. A tap answers and closes.
 */
class OptionDialog private constructor(context: Context, private val callback: (Any?) -> Unit, private val options: List<Any>) : Dialog(context) {

    constructor(context: Context, callback: (Any?) -> Unit, overload: Byte) :
        this(context, callback, context.resources.getIntArray(R.array.photo_intervals).toList())

    constructor(context: Context, callback: (Any?) -> Unit) :
        this(context, callback, context.resources.getStringArray(R.array.date_formats).toList())

    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val inflater = LayoutInflater.from(context)
        for (option in options) {
            val row = inflater.inflate(R.layout.time_photo_item, list, false)
            row.findViewById<TextView>(R.id.tv_item).text =
                if (option is Int) context.getString(R.string.num_minute, option) else option.toString()
            row.findViewById<ImageView>(R.id.im_choose).visibility = android.view.View.GONE
            row.setOnClickListener {
                callback.invoke(option)
                dismiss()
            }
            list.addView(row)
        }
        val scroll = ScrollView(context)
        scroll.addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(scroll)
    }
}
