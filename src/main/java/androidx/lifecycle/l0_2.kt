package androidx.lifecycle

import android.graphics.Bitmap
import android.widget.ImageView
import app.widget.clock.ClockDrawHelper
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Two coroutine bodies R8 merged (by kind). 4: the editor's full preview rebuild: renders the item
 * as a widget bitmap (450 for size 0, 900 otherwise) off the main thread and shows it under the
 * preview. 6: runs a block and completes a deferred with its result or failure (q_2 case 6, the
 * launched half of a blocking call that waits on that deferred).
 */
class l0_2 private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any?,
) : suspend (CoroutineScope) -> Unit {

    constructor(activity: EditWidgetActivity, item: BaseItem, completion: Continuation<*>?, kind: Int) :
        this(kind, activity, item)

    constructor(result: CompletableDeferred<Any?>, block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) :
        this(6, result, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 6) {
            val result = first as CompletableDeferred<Any?>
            try {
                result.complete((second as suspend (CoroutineScope) -> Any?).invoke(scope))
            } catch (e: Throwable) {
                result.completeExceptionally(e)
            }
            return
        }
        val activity = first as EditWidgetActivity
        val item = second as BaseItem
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
