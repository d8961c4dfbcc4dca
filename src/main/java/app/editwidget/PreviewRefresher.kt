/*
 * Runnable that pushes the edit activity's current item into the previewText view, passing the
 * activity's lifecycleScope along with it. Every kind value reaches the same setItem call, so kind
 * does not change the outcome.
 */
package app.editwidget

import androidx.lifecycle.lifecycleScope
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.custom.PreviewText

class PreviewRefresher(private val activity: EditWidgetActivity, private val kind: Int) : Runnable {
    override fun run() {
        val a = activity
        when (kind) {
            0 -> {
                (a.binding.previewText as PreviewText).setItem(a.baseEdit.item, a.lifecycleScope)
            }
            1 -> {
                (a.binding.previewText as PreviewText).setItem(a.baseEdit.item, a.lifecycleScope)
            }
            else -> {
                (a.binding.previewText as PreviewText).setItem(a.baseEdit.item, a.lifecycleScope)
            }
        }
    }
}
