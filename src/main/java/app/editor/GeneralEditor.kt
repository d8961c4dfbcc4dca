package app.editor

import android.widget.LinearLayout
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.google.gson.Gson
import java.lang.reflect.Type
import progress.ProgressConfig

/**
 * Edits the widget types that have no rows of their own (3 system monitor, 4 calendar, 7 battery):
 * the item is read as the class the renderer reads it as, and gets the common rows.
 */
class GeneralEditor(activity: EditWidgetActivity, container: LinearLayout, json: String, type: Int) :
    BaseEditSection(activity, container) {
    init {
        val cls: Type = when (type) {
            3 -> ProgressConfig::class.java
            4 -> OtherItemTypeToken().type
            7 -> ItemSetTypeToken().type
            else -> BaseItem::class.java
        }
        item = Gson().fromJson<BaseItem>(json, cls) ?: BaseItem(0, type)
        addBackgroundSection()
        addBackgroundColorRow()
        addFontPickers()
        addColorPickers(false)
        addMaskPicker(true)
        addIconPicker()
        refreshPreview(false)
    }
}
