package callbacks

import android.content.Intent
import app.heart.WidgetListFragment
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.google.gson.Gson

/**
 * What runs once a template's permission step is done (ActionLambda tag 9 makes it with kind 2):
 * the editor opens on the chosen template, passed as JSON under "data_intent".
 */
class ItemPermissionCallback(
    private val kind: Int,
    private val item: BaseItem,
    private val fragment: WidgetListFragment
) : () -> Unit {

    override fun invoke() {
        if (!fragment.isAdded) return
        val context = fragment.requireContext()
        val intent = Intent(context, EditWidgetActivity::class.java)
        intent.putExtra("data_intent", Gson().toJson(item))
        context.startActivity(intent)
    }
}
