package dialogs

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import solar.ActionLambda
import ui.adapter.SelectionAdapter

/**
 * The full list of a font row ("see all"): the names as SelectionAdapter's text rows, the selected one
 * marked; a pick goes through ActionLambda kind 3 to [onConfirm], then the dialog closes.
 */
class SelectionDialog(
    context: Context,
    items: ArrayList<*>,
    selected: String?,
    @JvmField val onConfirm: Function1<String, Any?>,
) : android.app.Dialog(context) {

    init {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = SelectionAdapter(1, selected, ActionLambda(this, 3)).apply { updateItems(items) }
        setContentView(list)
    }
}
