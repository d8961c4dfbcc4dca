/*
 * Renders the activity's item with ClockDrawHelper on Dispatchers.Default, then, back on the
 * caller's context, sets the bitmap on binding.b and clears isLoading.
 */
package app.di

import app.widget.clock.ClockDrawHelper
import android.graphics.Bitmap
import com.evratro.colorwidgets.assemblewidget.TestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TestActivity.loadPreviewItem(): Any? {
    return ClockDrawHelper.renderItemBitmap(this, item, 900)
}

internal suspend fun TestActivity.loadPreview() {
    val bitmap = withContext(Dispatchers.Default) { loadPreviewItem() } as Bitmap
    binding.b.setImageBitmap(bitmap)
    isLoading = false
}
