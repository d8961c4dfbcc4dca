package ui

import app.widget.render.RenderUtils
import com.evratro.colorwidgets.assemblewidget.custom.PreviewText
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The editor preview's text refresh (kind 1): loads the item's first font at its weight, gives it
 * to the preview's paint and redraws the preview text.
 */
class PreviewTextRefresh(
    private val view: PreviewText,
    private val item: BaseItem,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val typeface = RenderUtils.loadTypeface(view.context, item.font, item.weight1)
        if (view.item !== item) return
        view.paint.typeface = typeface
        view.invalidate()
    }
}
