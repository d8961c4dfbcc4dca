package screens

import android.graphics.BitmapFactory
import android.os.Looper
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.HelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The help screen: six pages whose images decode; a page change shows its text and moves the dot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpActivityTest {

    @Test
    fun sixPagesAndTheirTexts() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        assertEquals(6, activity.binding.pager.adapter!!.itemCount)
        activity.binding.pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.help_2), activity.binding.text.text.toString())
        assertEquals(1, activity.binding.dots.selectedIndex)
        assertEquals(6, activity.binding.dots.dotCount)
    }

    @Test
    fun helpImagesDecode() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        for (i in 1..6) {
            val bitmap = context.assets.open("help/$i.webp").use { BitmapFactory.decodeStream(it) }
            assertNotNull("help/$i.webp", bitmap)
            assertEquals(360, bitmap.width)
        }
    }
}
