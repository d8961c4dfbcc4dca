package dialog

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * Asks for a name (the test screen's font files): the known names as a list, or a typed one
 * (the field above the list) starting from [text]; the choice is answered to [callback] as a String.
 */
class InputDialog(
    private val activity: Activity,
    private val data: List<String>,
    private val text: String,
    private val callback: (Any?) -> Unit
) {
    fun show() {
        val input = EditText(activity)
        input.setText(text)
        AlertDialog.Builder(activity)
            .setItems(data.toTypedArray()) { _, which -> callback.invoke(data[which]) }
            // The typed field goes above the names (which scroll), so it and OK stay on screen.
            .setCustomTitle(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val typed = input.text.toString().trim()
                if (typed.isNotEmpty()) callback.invoke(typed)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
