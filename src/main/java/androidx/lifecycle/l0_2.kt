package androidx.lifecycle

import android.graphics.Bitmap
import android.widget.ImageView
import app.widget.clock.ClockDrawHelper
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The editor's full preview rebuild (kind 4): renders the item as a widget bitmap (450 for size 0,
 * 900 otherwise) off the main thread and shows it under the preview.
 */
class l0_2(
    private val activity: EditWidgetActivity,
    private val item: BaseItem,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val size = if (item.size == 0) 450 else 900
        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            try {
                ClockDrawHelper.renderItemBitmap(activity.applicationContext, item.toRecord(0), size)
            } catch (e: Exception) {
                null
            }
        }
        if (activity.isFinishing || activity.isDestroyed) return
        (activity.binding.previewImage as ImageView).setImageBitmap(bitmap)
    }
}
