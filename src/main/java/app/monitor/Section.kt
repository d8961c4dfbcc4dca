package app.monitor

import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.google.gson.annotations.SerializedName

/**
 * One page of the Widgets tab: the templates of one widget type (its tab label is
 * WidgetHelper.getCategoryLabelRes(type)), shown as a two-column grid. Read from
 * assets/widget/widget.json.
 */
class Section(
    @SerializedName("type")
    @JvmField val type: Int = 0,
    @SerializedName("items")
    @JvmField val items: ArrayList<BaseItem> = ArrayList()
)
