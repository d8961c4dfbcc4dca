/*
 * Stand-in for the positive button of the QuadFlask colour picker's ColorPickerDialogBuilder (no
 * registry serves it): reads the wheel's colour and hands it to the click listener.
 */
package pickerdialog

import android.content.DialogInterface

class ConfirmListener(private val holder: PickerHolder, private val listener: ColorPickerClickListener) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val wheel = holder.wheel ?: return
        listener.onClick(dialog, wheel.getSelectedColor(), wheel.colors)
    }
}
