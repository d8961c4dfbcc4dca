/*
 * Builds the sheet in code as three text rows: a title, Edit and Delete. Tapping Edit or Delete
 * runs its action and then closes the sheet. Edit opens EditWidgetActivity with the design's JSON,
 * and Delete goes through the activity-scoped WidgetViewModel.
 */
package dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.widget.update.WidgetViewModel
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import model.SavedWidget

/**
 * The actions on a saved design in My store (arguments arg_title, arg_data, arg_id): edit it again in
 * the editor, or delete it from save_table.
 */
class WidgetBottomSheet : BottomSheetDialogFragment() {
    /**
     * activityViewModels shares one WidgetViewModel with the host activity, so the delete reaches
     * the same model the activity observes.
     */
    private val viewModel: WidgetViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 32, 48, 48) }
        // Each row runs its action and then dismisses the sheet.
        fun row(text: String, onClick: () -> Unit) = TextView(context).apply {
            this.text = text
            textSize = 18f
            setPadding(0, 24, 0, 24)
            setOnClickListener { onClick(); dismiss() }
        }.also { root.addView(it) }
        // isClickable is set after setOnClickListener, which turns clickability back on, so taps
        // on the title do nothing.
        row(args.getString("arg_title") ?: "") {}.isClickable = false
        row(getString(R.string.edit)) {
            // Sends the raw JSON, plus a SavedWidget serialised with Gson that carries the arg_id
            // and that JSON.
            startActivity(Intent(context, EditWidgetActivity::class.java).putExtra("data_intent", args.getString("arg_data"))
                .putExtra("data_widget", Gson().toJson(SavedWidget(id = args.getInt("arg_id"), json = args.getString("arg_data")))))
        }
        row(getString(R.string.delete)) {
            // The delete needs only the id, so the SavedWidget is built from arg_id alone.
            viewModel.deleteWidget(SavedWidget(id = args.getInt("arg_id")))
        }
        return root
    }
}
