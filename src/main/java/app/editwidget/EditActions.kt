/*
 * Wraps one edit-screen action as a no-argument function, and kind chooses which one. It can build
 * an interstitial manager, show a picker dialog, go back, finish the activity, or open the draw
 * screen with the current item as JSON. Each branch returns its result as Any.
 */
package app.editwidget

import android.content.Intent
import app.ads2.InterstitialManager
import app.dialog.PickerDialog
import com.google.gson.Gson
import com.evratro.colorwidgets.assemblewidget.activity.DrawActivity
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import java.util.Objects

class EditActions(private val activity: EditWidgetActivity, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        val a = activity
        return when (kind) {
            0 -> {
                InterstitialManager(a, "ca-app-pub-0000000000000000/0000000000", "edit", null)
            }
            1 -> {
                // requireNonNull throws if no anchor is set. The dialog is given a kind 3 action,
                // which finishes the activity.
                val anchor = Objects.requireNonNull(a.anchor)
                PickerDialog(a, anchor, EditActions(a, 3)).show()
            }
            2 -> {
                a.onBackPressedDispatcher.onBackPressed()
            }
            3 -> {
                a.finish()
            }
            else -> {
                val intent = Intent(a, DrawActivity::class.java)
                    .putExtra("data_intent", Gson().toJson(a.baseEdit.item))
                a.editLauncher.launch(intent)
            }
        }
    }
}
