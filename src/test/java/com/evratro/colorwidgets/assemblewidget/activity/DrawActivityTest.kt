/*
 * Drives the draw screen under Robolectric: it opens on a serialized empty ItemNote under
 * data_intent, drags the size bar, draws one stroke on the preview, undoes and redoes it, then
 * presses done and parses the result. The stroke's width must equal the size bar's pos read after
 * the drag. The JSON result must parse back as a list of ItemDrawNote holding one line of at least
 * two points.
 */
package com.evratro.colorwidgets.assemblewidget.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.custom.SeekbarSize
import com.evratro.colorwidgets.assemblewidget.item.ItemDrawNote
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A stroke drawn on the draw screen, as wide as the pen size dragged before it, comes back as JSON under data_intent; undo removes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DrawActivityTest {
    @Test
    fun strokeComesBackAsJson() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DrawActivity::class.java)
            .putExtra("data_intent", Gson().toJson(ItemNote()))
        val controller = Robolectric.buildActivity(DrawActivity::class.java, intent).setup()
        val activity = controller.get()
        // Runs the main-thread work posted during setup, so the screen is ready before any touch
        // is sent.
        shadowOf(Looper.getMainLooper()).idle()
        val draw = activity.binding.preview
        // The preview is measured and laid out by hand at 400 by 400, so touches at points such as
        // 200,150 land inside its bounds.
        draw.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        draw.layout(0, 0, 400, 400)
        val t = SystemClock.uptimeMillis()
        val size = activity.findViewById<SeekbarSize>(R.id.v_size)
        // The drag from half to nine tenths of the bar's width must leave pos above 0.8, and the
        // next stroke takes that pos as its stroke.
        size.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, size.width * 0.5f, 10f, 0))
        size.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, size.width * 0.9f, 10f, 0))
        assertTrue(size.pos > 0.8f)
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100f, 100f, 0))
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200f, 150f, 0))
        assertEquals(1, draw.notes.size)
        assertEquals(size.pos, draw.notes[0].stroke)
        activity.findViewById<View>(R.id.im_undo).performClick()
        assertEquals(0, draw.notes.size)
        activity.findViewById<View>(R.id.im_redo).performClick()
        assertEquals(1, draw.notes.size)
        activity.findViewById<View>(R.id.tv_done).performClick()
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The extra is parsed with EditWidgetActivity's list type token, so it must be a JSON
        // array of draw notes.
        val lines = Gson().fromJson<ArrayList<ItemDrawNote>>(result.getStringExtra("data_intent"), EditWidgetActivity.NoteListTypeToken().type)
        assertEquals(1, lines.size)
        // Down, move and up were sent, and at least two of those points must be in the serialized
        // line.
        assertTrue(lines[0].arrPoint.size >= 2)
        assertTrue(activity.isFinishing)
    }
}
