/*
 * Runs in one of two modes. Mode 1 builds a widget from the current edit and hands it to a mode-0
 * instance on the IO dispatcher, which renders and writes its thumbnail. It then stores the
 * returned path, starts a refresh and selects the widget. Mode 0 needs the widget passed to its
 * constructor.
 */
package app.editwidget

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.widget.update.WidgetRefreshLambda
import app.widget.update.WidgetViewModel
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import app.widget.clock.ClockDrawHelper
import model.SavedWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Chụp Bitmap của widget đang sửa, lưu ra file PNG trong thư mục "thumb",
 * rồi gán path vào widget và [EditWidgetActivity.selectedWidget].
 */
class WidgetThumbnailSaver private constructor(private val mode: Int, private val activity: EditWidgetActivity, private val thumbnailInfo: SavedWidget? = null) {

    constructor(activity: EditWidgetActivity, thumbnailInfo: SavedWidget) : this(0, activity, thumbnailInfo)

    constructor(activity: EditWidgetActivity) : this(1, activity)

    suspend fun run() = if (mode == 0) saveThumbnail() else prepareThumbnail()

    private suspend fun saveThumbnail(): String {
        // An item size of 0 renders at 450; any other size renders at 900.
        val thumbSize = if (activity.baseEdit.item.size == 0) 450 else 900
        val bmp = ClockDrawHelper.renderItemBitmap(activity.applicationContext, thumbnailInfo!!, thumbSize, isAccessibility = false)

        val fileName = "${System.currentTimeMillis()}.png"
        val dir = File(activity.filesDir, "thumb").apply { if (!exists()) mkdirs() }
        val outFile = File(dir, fileName)
        // use closes the stream even if compress throws; PNG ignores the quality of 100.
        FileOutputStream(outFile).use { out ->
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        // The returned path has the form filesDir/thumb/<current millis>.png.
        return outFile.path
    }

    private suspend fun prepareThumbnail() {
        val widget = activity.baseEdit.item.createWidget(activity.widgetId)
        // A design opened from My store keeps its row.
        activity.currentWidget?.let { widget.id = it.id }
        val path = withContext(Dispatchers.IO) {
            WidgetThumbnailSaver(activity, widget).saveThumbnail()
        }
        widget.thumbnail = path

        val viewModel = activity.widgetState.value as WidgetViewModel
        // The refresh runs in the view model's scope and is not awaited, so selectedWidget may be
        // set before it finishes.
        viewModel.viewModelScope.launch {
            WidgetRefreshLambda(viewModel, widget).run()
        }
        activity.selectedWidget = widget
    }
}
