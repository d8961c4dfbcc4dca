package app.heart

import android.content.DialogInterface
import com.bumptech.glide.e_2
import pickerdialog.ColorPickerClickListener
import ui.adapter.SelectionAdapter

/**
 * The colour wheel's OK (kind 4): the picked colour, as "#AARRGGBB", becomes the colour list's
 * selection (added first if it is not in the list) and goes to the row's callback.
 */
class TabSelectionHandler(
    private val kind: Int,
    private val adapter: SelectionAdapter,
    private val callback: Function1<*, *>,
) : ColorPickerClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, selectedColor: Int, allColors: Array<Int?>?) {
        val color = e_2.I(selectedColor, true)
        val items = adapter.items as ArrayList<Any?>
        if (!items.contains(color)) {
            items.add(0, color)
            adapter.notifyItemInserted(0)
        }
        val old = items.indexOf(adapter.selected)
        adapter.selected = color
        if (old != -1) adapter.notifyItemChanged(old)
        adapter.notifyItemChanged(items.indexOf(color))
        (callback as Function1<Any?, Any?>).invoke(color)
    }
}
