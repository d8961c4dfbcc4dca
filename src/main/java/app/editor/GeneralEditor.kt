package app.editor

import android.widget.LinearLayout
import app.widget.model.GradientLayout
import app.widget.model.GradientStyle
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.google.gson.Gson
import progress.ProgressConfig

/**
 * Edits the widget types that have no rows of their own (3 system monitor, 4 calendar, 7 battery):
 * the item is read as the class the renderer reads it as, and gets the common rows.
 */
class GeneralEditor(activity: EditWidgetActivity, container: LinearLayout, json: String, type: Int) :
    BaseEditSection(activity, container) {
    init {
        val cls: Class<out BaseItem> = when (type) {
            3 -> ProgressConfig::class.java
            4 -> GradientLayout::class.java
            7 -> GradientStyle::class.java
            else -> BaseItem::class.java
        }
        item = Gson().fromJson(json, cls) ?: BaseItem(0, type)
        addBackgroundSection()
        addBackgroundColorRow()
        addFontPickers()
        addColorPickers(false)
        addMaskPicker(true)
        addIconPicker()
        refreshPreview(false)
    }
}
