package screens

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.evratro.colorwidgets.assemblewidget.TestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The developer screen opens by its intent and draws the day-counter preview at 900 px. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TestActivityTest {
    @Test
    fun previewIsDrawn() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.isLoading && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val drawable = activity.binding.b.drawable as BitmapDrawable
        assertEquals(900, drawable.bitmap.width)
        assertTrue(!activity.isLoading)
    }
}
