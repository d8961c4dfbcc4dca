/*
 * Opens EditWidgetActivity on a type-8 item JSON and finds the background colour row. It opens the
 * row's custom colour dialog, sets the dialog's ColorPickerView and presses OK. It then checks the
 * picker's selection, its first item and the edited item's colorsBg.
 */
package app.editor

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.emoji2.text.r_2
import androidx.recyclerview.widget.RecyclerView
import app.widget.ui.TemplateView2
import colorpicker.ColorPickerView
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A colour row's "Custom color": the wheel's colour, on OK, is the row's selection and the item's colour as "#AARRGGBB". */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomColourTest {

    /**
     * Flattens a view tree depth first, root before its children; a view that is not a ViewGroup
     * gives a one-element list.
     */
    private fun views(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theWheelsColourIsPickedAsText() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditWidgetActivity::class.java)
            .putExtra("data_intent", "{\"type\":8,\"style\":0,\"size\":0,\"premium\":0}")
        val activity = Robolectric.buildActivity(EditWidgetActivity::class.java, intent).setup().get()
        // Idling runs work posted during setup, so the rows exist before they are searched.
        shadowOf(Looper.getMainLooper()).idle()
        val colours = activity.baseEdit.backgroundColorPicker!!
        // The row is matched by identity: its RecyclerView's adapter is the very
        // backgroundColorPicker object.
        val row = views(activity.binding.container).filterIsInstance<TemplateView2>()
            .first { ((it.binding as? r_2)?.b as? RecyclerView)?.adapter === colours }
        ((row.binding as r_2).c as View).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // single() fails unless the dialog holds exactly one ColorPickerView.
        views(dialog.window!!.decorView).filterIsInstance<ColorPickerView>().single().setColor(0xFF3366CC.toInt(), true)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idled again so work posted by the OK click is done before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("#FF3366CC", colours.selected)
        assertEquals("#FF3366CC", colours.items[0])
        assertEquals("#FF3366CC", activity.baseEdit.item.colorsBg)
    }
}
