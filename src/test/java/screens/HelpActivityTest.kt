package screens

import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.Shots
import com.evratro.colorwidgets.assemblewidget.activity.HelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The help screen: six pages; a page change shows its text and picture and moves the dot. */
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
        // Glide decodes on its own threads and posts to the main looper: idle it until the page has its picture.
        val image = (activity.binding.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView as ImageView
        Shots.until { image.drawable != null }
        assertNotNull(image.drawable)
        Shots.screen(activity.window.decorView, "HelpActivity-page")
    }
}
