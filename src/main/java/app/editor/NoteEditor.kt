package app.editor

import android.widget.LinearLayout
import app.editwidget.EditActions
import app.editwidget.ItemNoteListTypeToken
import app.ui2.DrawView
import app.widget.ui.TemplateView2
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote
import com.google.gson.Gson
import solar.ActionLambda
import ui.adapter.HomeAdapter

/**
 * Edits a note widget (type 6): the strokes drawn on the draw screen (a tap on the draw row opens
 * DrawActivity through EditActions, its lines come back through ActivityResultHandler kind 2), the
 * sticker (HomeAdapter type 4, ActionLambda 18), the text and the common rows.
 */
class NoteEditor(activity: EditWidgetActivity, container: LinearLayout, json: String) :
    BaseEditSection(activity, container) {

    /** The draw row, made when first shown. */
    @get:JvmName("drawViewLazy")
    val drawView: Lazy<DrawView> = lazy { DrawView(activity) }

    init {
        item = Gson().fromJson(json, ItemNoteListTypeToken().type) ?: ItemNote()
        val draw = drawView.value
        draw.bind(item)
        // A tap on the drawing opens the draw screen (EditActions' default kind).
        draw.setOnClickListener { EditActions(activity, 4).invoke() }
        container.addView(draw)

        val stickers = HomeAdapter(ActionLambda(this, 18))
        val stickerRow = TemplateView2(activity, 0, 4)
        stickerRow.bindList(R.string.sticker, stickers, 0, null)
        container.addView(stickerRow)

        addBackgroundSection()
        addBackgroundColorRow()
        addTextItemRow((item as ItemNote).itemText, false, false, true)
        addFontPickers()
        addColorPickers(false)
        refreshPreview(false)
    }

    fun getDrawView(): DrawView = drawView.value

    /** The note being edited (ActionLambda 18's name for [item]). */
    fun currentItem(): BaseItem = item

    fun updatePreview(updatePreview: Boolean) = refreshPreview(updatePreview)
}
