/*
 * Runs the draw screen's suspend steps, and kind chooses the step. Kind 0 parses color.json and
 * passes the list to q_2 on the main thread. Kind 1 runs step 0 on the IO dispatcher. Kind 2
 * renders the activity's item to a bitmap with 900, and any other kind renders on IO and shows the
 * result in previewImage.
 */
package app.editwidget

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.lifecycle.q_2
import app.widget.clock.ClockDrawHelper
import com.google.gson.Gson
import com.evratro.colorwidgets.assemblewidget.activity.DrawActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewLoader(private val activity: DrawActivity, private val kind: Int) {

    suspend fun load(): Any? = when (kind) {
        0 -> {
            val json = ClockDrawHelper.readAsset(activity, "color.json")
            val colors = Gson().fromJson<ArrayList<String>>(json, StringListTypeToken().type)
            // A null or empty list skips the main-thread step. The branch returns Unit either way.
            if (!colors.isNullOrEmpty()) {
                // 在主线程中处理颜色列表
                @Suppress("UNCHECKED_CAST")
                val applyColors = q_2(activity, colors, null, 2) as suspend CoroutineScope.() -> Any?
                withContext(Dispatchers.Main, applyColors)
            }
            Unit
        }
        1 -> withContext(Dispatchers.IO) { PreviewLoader(activity, 0).load() }
        2 -> {
            // The item is converted with toRecord(0) before rendering, using the application
            // context rather than the activity.
            val record = activity.baseItem.toRecord(0)
            ClockDrawHelper.renderItemBitmap(activity.applicationContext, record, 900)
        }
        else -> {
            // Only the rendering moves to IO. setImageBitmap runs back in the caller's coroutine
            // context.
            val bitmap = withContext(Dispatchers.IO) { PreviewLoader(activity, 2).load() as Bitmap? }
            (activity.binding.previewImage as ImageView).setImageBitmap(bitmap)
        }
    }
}
