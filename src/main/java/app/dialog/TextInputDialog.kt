package app.dialog

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** Asks for a text (the text of a text row), starting from [text]; OK hands it to [onDone]. */
class TextInputDialog(
    private val context: Context,
    private val text: String?,
    private val onDone: Function1<*, *>,
) {
    @Suppress("UNCHECKED_CAST")
    fun show() {
        val input = EditText(context)
        input.setText(text)
        input.setSelection(input.text.length)
        AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> (onDone as Function1<Any?, Any?>).invoke(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
