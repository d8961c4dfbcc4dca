package app.editor

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemPhoto

/**
 * The two taps of a photo row of the photo widget list (SelectorAdapter mode 1): kind 0 (the
 * photo) makes it the first photo shown, kind 1 (the delete button) removes it.
 */
class PhotoItemAction(private val editor: PhotoEditor, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(index: Any?) {
        val i = index as Int
        val item = editor.item as ItemPhoto
        if (i < 0 || i >= item.arrPhotos.size) return
        val photo = item.arrPhotos.removeAt(i)
        if (kind == 0) item.arrPhotos.add(0, photo)
        item.count = item.arrPhotos.size
        editor.photos.setItems(ArrayList<Any?>(item.arrPhotos))
        editor.refreshPreview(false)
    }
}
