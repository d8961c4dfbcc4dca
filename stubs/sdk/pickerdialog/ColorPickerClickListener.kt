/*
 * Stand-in for the QuadFlask colour picker's ColorPickerClickListener (no registry serves it):
 * told the colour picked and all the wheel's colours.
 */
package pickerdialog

import android.content.DialogInterface

interface ColorPickerClickListener {
    fun onClick(dialog: DialogInterface?, selectedColor: Int, allColors: Array<Int?>?)
}
