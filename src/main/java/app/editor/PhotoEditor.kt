package app.editor

import android.widget.LinearLayout
import app.widget.ui.TemplateView2
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemPhoto
import com.google.gson.Gson
import ui.adapter.SelectorAdapter

/**
 * Edits a photo widget (type 5): its photo list (SelectorAdapter mode 1, gallery button: pickMode 2
 * then UCrop 1:1 or 25:12 into photo_<ts>.png, ActivityResultHandler kind 1 -> setBackgroundPhoto),
 * then the text, font and colour rows.
 */
class PhotoEditor(activity: EditWidgetActivity, container: LinearLayout, json: String) :
    BaseEditSection(activity, container) {

    val photos = SelectorAdapter(PhotoItemAction(this, 0), PhotoItemAction(this, 1))

    init {
        item = Gson().fromJson(json, ItemPhoto::class.java) ?: ItemPhoto()
        photos.setItems(ArrayList<Any?>((item as ItemPhoto).arrPhotos))
        val row = TemplateView2(activity, 0, 4)
        row.bindList(R.string.photo, photos, R.string.gallery) {
            activity.pickMode = 2
            activity.imagePicker.launch("image/*")
        }
        container.addView(row)
        addTextItemRow((item as ItemPhoto).itemText, false, false, true)
        addFontPickers()
        addColorPickers(false)
        refreshPreview(false)
    }

    /** A cropped photo joins the list (first shown). */
    override fun setBackgroundPhoto(path: String?) {
        if (path == null) return
        val photo = item as ItemPhoto
        photo.arrPhotos.add(0, path)
        photo.count = photo.arrPhotos.size
        photos.setItems(ArrayList<Any?>(photo.arrPhotos))
        refreshPreview(false)
    }
}
