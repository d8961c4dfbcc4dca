/*
 * Handles the drawing screen's buttons by mode. Mode 0 moves the newest entry from notes to
 * history, and mode 1 moves it back. Any other mode returns the drawing as JSON to the caller and
 * closes the screen.
 */
package app.editwidget

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.evratro.colorwidgets.assemblewidget.activity.DrawActivity

class DrawActionClickListener(private val activity: DrawActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val p = activity.binding.preview
                // An empty list makes the click do nothing; after a move the view is redrawn and
                // touchCallback is told.
                if (p.notes.isNotEmpty()) {
                    val l = p.notes.last()
                    p.notes.remove(l)
                    p.history.add(l)
                    p.invalidate()
                    p.touchCallback?.invoke()
                }
            }

            1 -> {
                val p = activity.binding.preview
                if (p.history.isNotEmpty()) {
                    val l = p.history.last()
                    p.history.remove(l)
                    p.notes.add(l)
                    p.invalidate()
                    p.touchCallback?.invoke()
                }
            }

            else -> {
                val jsonStr = Gson().toJson(activity.binding.preview.getArrDraw())
                val res = Intent()
                // The caller reads the JSON from the data_intent extra.
                res.putExtra("data_intent", jsonStr)
                activity.setResult(Activity.RESULT_OK, res)
                activity.finish()
            }
        }
    }
}
