package pickers

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.EditFieldListener
import app.editor.PhoneSelectCallback
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.custom.LayoutSearch
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import search.SearchResultCallback
import solar.ActionLambda
import ui.adapter.HomeAdapter
import ui.adapter.MaskAdapter

/**
 * The list picker of the editor (dialog_picker): cities (HomeAdapter view type 3, a null entry is "My
 * country") under the search bar, which keeps the rows that match the typed text; or shapes
 * (MaskAdapter) for an icon (an EditFieldListener) or a contact slot (a PhoneSelectCallback). A pick goes
 * through ActionLambda kind 2, 4 or 5, which hands it to [listener] and dismisses the dialog.
 */
class Dialog2(
    activity: Activity,
    private val items: ArrayList<*>,
    @JvmField val listener: Function1<*, *>,
) : Dialog(activity), SearchResultCallback {

    private val shown = ArrayList<Any?>(items)
    private val list: RecyclerView

    init {
        setContentView(R.layout.dialog_picker)
        list = findViewById(R.id.rv_picker)
        val search = findViewById<LayoutSearch>(R.id.layout_search)
        if (listener is EditFieldListener || listener is PhoneSelectCallback) {
            search.visibility = View.GONE
            list.layoutManager = GridLayoutManager(activity, 4)
            list.adapter = MaskAdapter(items, false, ActionLambda(this, if (listener is EditFieldListener) 4 else 5))
        } else {
            search.setTextSearchResult(this)
            list.layoutManager = LinearLayoutManager(activity)
            list.adapter = HomeAdapter(shown, ActionLambda(this, 2), 3.toInt())
        }
    }

    /** Shows the cities that match [query]; "My country" only while nothing is typed. */
    override fun onQueryChanged(query: String) {
        shown.clear()
        items.filterTo(shown) { (it as ItemTimeShow?)?.matchesQuery(query) ?: query.isEmpty() }
        list.adapter!!.notifyDataSetChanged()
    }
}
